/*
 * Empty open type returned by HeaderItemFactory.createHeader and open for subclassing.
 */
package app.adapter

open class AdHeaderItem {
}
