/*
 * Renders a Compose bottom navigation bar from a list of BottomNavItem entries and offers a
 * preview with sample German-labelled items. BottomNavigationBar builds one BottomNavigationItem
 * per entry. Each picks its icon from the entry's selected flag, wraps that icon in a round count
 * badge when badgeCount is positive, and draws a one-line label underneath. All labels share one
 * remembered text scale, which any overflowing label lowers, so one long label shrinks every
 * label. Taps pass the tapped entry to onItemClick, and the selected state is read only from the
 * items passed in.
 */
package de.taltenex.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import de.taltenex.R
import de.taltenex.domain.general.data.model.BottomNavItem
import de.taltenex.model.utils.maxSize10
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexMidGrey
import de.taltenex.presentation.theme.taltenexRed
import de.taltenex.presentation.theme.taltenexGreen
import de.taltenex.presentation.theme.taltenexPink
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.interstateRegular

/**
 * Items are drawn in list order, and an empty list gives an empty bar. The caller must pass a
 * modifier because it has no default.
 */
@Composable
fun BottomNavigationBar(items: List<BottomNavItem>, modifier: Modifier, onItemClick: (BottomNavItem) -> Unit) {
    // The scale is shared by every label, starts at 1 and is only ever multiplied down. It stays
    // remembered for this composition, so it does not grow back when the labels get shorter or the
    // items change.
    var textScale by remember { mutableStateOf(1f) }
    BottomNavigation(
        modifier = modifier,
        backgroundColor = taltenexWhite,
        elevation = 4.dp
    ) {
        // The click lambda is remembered with onItemClick and item as keys. A recomposition with
        // equal inputs reuses it, and a new item or callback builds a fresh one.
        items.forEach { item ->
            BottomNavigationItem(
                selected = item.selected,
                onClick = remember(onItemClick, item) { { onItemClick(item) } },
                icon = {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // When the entry is not selected, this holds the plain iconResId, whatever
                        // the variable's name suggests.
                        val selectedIconResId = if (item.selected)
                            item.selectedIconResId else item.iconResId
                        val badgeCount = item.badgeCount
                        // Only positive counts get a badge, and zero or negative counts fall
                        // through to the bare icon. The count is printed in full, so 200 shows as
                        // "200". The minimum width of 16dp lets the badge stretch from a circle
                        // into a pill for numbers with several digits.
                        if (badgeCount > 0) {
                            BadgedBox(
                                badge = {
                                    Box(
                                        modifier = Modifier
                                            .padding(top = 2.dp)
                                            .widthIn(min = 16.dp)
                                            .height(16.dp)
                                            .background(
                                                color = item.badgeColor,
                                                shape = CircleShape
                                            ),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // The badge number uses its own size through maxSize10 and
                                        // is not scaled by textScale.
                                        Text(
                                            modifier = Modifier
                                                .padding(start = 2.dp, end = 2.dp),
                                            text = badgeCount.toString(),
                                            color = taltenexWhite,
                                            fontSize = 10.sp.maxSize10,
                                            fontFamily = interstateRegular,
                                            textAlign = TextAlign.Center
                                        )
                                    }
                                }
                            ) { Image(painter = painterResource(id = selectedIconResId), contentDescription = "") }
                        } else  {
                            // Without a badge, the icon is drawn alone with the same resource
                            // choice as the badged case.
                            Image(painter = painterResource(id = selectedIconResId), contentDescription = "")
                        }
                        // The label is limited to one line. It is 12sp times the shared scale and
                        // is dark when selected, mid grey otherwise.
                        Text(
                            modifier = Modifier.padding(start = 2.dp, top = 2.dp, end = 2.dp),
                            text = item.name,
                            color = if (item.selected) taltenexBlack else taltenexMidGrey,
                            fontSize = 12.sp * textScale,
                            fontFamily = interstateRegular,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Visible,
                            maxLines = 1,
                            // Shrink the label until it fits into its slot
                            onTextLayout = remember { { textResult: TextLayoutResult ->
                                if (textResult.hasVisualOverflow) {
                                    // Each overflow cuts the scale by five percent and changes
                                    // state, which triggers another composition and layout. This
                                    // repeats until no label overflows. For example, 12sp becomes
                                    // 11.4sp after one step and about 10.83sp after two.
                                    textScale *= 0.95f
                                }
                            } }
                        )
                    }
                },
                selectedContentColor = taltenexBlack,
                unselectedContentColor = taltenexLightGrey
            )
        }
    }
}

/**
 * Preview of the bar with the sample items and a click handler that does nothing.
 */
@Composable
@Preview(name = "BottomNavigationBar", group = "General", showBackground = true)
fun ShowBottomNavigationBar() {
    // Sample data lets the preview show a selected item and unselected items, with and without
    // badges.
    val navigationItems = getNavigationItems()
    BottomNavigationBar(navigationItems, modifier = Modifier) {}
}

/**
 * The first entry is the only selected one. The badge counts of 200, 20 and 5 show badges of three
 * different widths, and the green and pink colours are both used.
 */
private fun getNavigationItems() = listOf(
    BottomNavItem(
        id = R.id.action_new,
        name = "Neu",
        iconResId = R.drawable.ic_feed_24dp,
        selectedIconResId = R.drawable.ic_feed_split_24dp,
        selectedColor = taltenexRed,
        selected = true,
    ) {},
    BottomNavItem(
        id = R.id.action_search,
        name = "Produkte",
        iconResId = R.drawable.ic_products_24dp,
        selectedIconResId = R.drawable.ic_products_split_24dp,
        selectedColor = taltenexRed,
        badgeCount = 200,
        badgeColor = taltenexGreen,
        selected = false,
    ) {},
    BottomNavItem(
        id = R.id.action_shopping_cart,
        name = "Warenkorb",
        iconResId = R.drawable.ic_shopping_cart_24dp,
        selectedIconResId = R.drawable.ic_shopping_cart_split_24dp,
        selectedColor = taltenexRed,
        badgeCount = 20,
        badgeColor = taltenexGreen,
        selected = false,
    ) {},
    BottomNavItem(
        id = R.id.action_wishlist,
        name = "Merkzettel",
        iconResId = R.drawable.ic_watchlist_24dp,
        selectedIconResId = R.drawable.ic_watchlist_split_24dp,
        selectedColor = taltenexRed,
        badgeCount = 5,
        badgeColor = taltenexPink,
        selected = false,
    ) {},
    BottomNavItem(
        id = R.id.action_profile,
        name = "Profil",
        iconResId = R.drawable.ic_profile_24dp,
        selectedIconResId = R.drawable.ic_profile_split_24dp,
        selectedColor = taltenexRed,
        selected = false,
    ) {},
)
