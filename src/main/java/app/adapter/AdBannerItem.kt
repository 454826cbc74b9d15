/*
 * Empty open type returned by BannerItemFactory.createBanner and open for subclassing.
 */
package app.adapter

open class AdBannerItem {
}
