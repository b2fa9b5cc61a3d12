// Stand-in: Apprentice's Codex (jp.aquafactory.apprenticecodex), the classes the actionbar looks up by name.
package jp.aquafactory.apprenticecodex.spell;

/** A spell that needs the block the client targets before it is cast. */
public interface IClientBlockTargetingSpell {
}
