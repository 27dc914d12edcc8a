/*
 * Stand-in for flow.path.Path of Square's flow-path 0.12 (not served by any registry): the base
 * class of every screen. The screens carry their layout and module as annotations
 * (org.jalmeno.yar.mandala.flow.Layout, mortarscreen.WithModule), so nothing more is needed here.
 */
package flow.path;

public abstract class Path {
}
