// Stand-in: the spell mod API (io.redspace.ironsspellbooks).
package io.redspace.ironsspellbooks.api.item;

/** Marks an item whose stacks hold one spell at one level. */
public interface IScroll {
}
