/*
 * A tab's icon and title; selected starts false and stays outside data-class equality.
 */
package model

data class TabItem(val icon: Int, val title: String) {
    var selected = false
}
