// Stand-in: apprenticecodex.
package jp.aquafactory.apprenticecodex.spell;

public interface IClientBlockTargetingSpell {
}
