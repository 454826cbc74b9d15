/*
 * Empty open type returned by FooterItemFactory.createFooter and open for subclassing.
 */
package app.adapter

open class AdFooterItem {
}
