/*
 * Builds a Jetpack Compose screen inside a Fragment. onCreateView returns a ComposeView holding a
 * themed Scaffold, with a centered top app bar above a LazyColumn. One enter-always scroll
 * behavior is shared by the Scaffold's nested-scroll modifier and the app bar, so scrolling the
 * list collapses the bar and fades its title. The list has a single item laying out fixed content:
 * stories, a meta row with icons and text, headline and body text, an image, colored swatch cards,
 * an orders card and a button. newInstance creates the fragment.
 */
package de.taltenex.view.fragments.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialTheme.typography
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.model.utils.SearchListener
import de.taltenex.view.fragments.SearchableFragment
import de.taltenex.view.views.DebugButton

/**
 * Nothing is inflated from XML; the whole view hierarchy is the ComposeView built in onCreateView,
 * so layout changes belong inside its setContent block.
 */
class ComposeNewsFragment : SearchableFragment(), DebugButton.Callback, SearchListener,
    View.OnTouchListener {

    /**
     * The opt-in is required because CenterAlignedTopAppBar and the TopAppBarDefaults scroll
     * behaviors are marked experimental in Material 3; without it these calls do not compile.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The ComposeView is created with the fragment's context and returned as the root view;
        // the setContent lambda is composed once the view is attached to a window.
        return ComposeView(requireContext()).apply {
            setContent {
                // Everything below is composed inside TaltenexComposeTheme, so the typography and
                // colorScheme lookups resolve against the MaterialTheme in effect at this point.
                TaltenexComposeTheme {

                    // enterAlwaysScrollBehavior remembers its state across recompositions. The
                    // same object must reach both the Scaffold's nestedScroll and the app bar, or
                    // the bar will not react to list scrolling. With enter-always, the bar
                    // collapses as content scrolls up and starts to reappear on any downward
                    // scroll, not only at the top of the list.
                    val scrollBehavior4stack = TopAppBarDefaults.enterAlwaysScrollBehavior()

                    // nestedScroll routes the LazyColumn's scroll deltas through the behavior's
                    // connection first, which is how the bar collapses before the list moves. The
                    // title's alpha is 0.5 + (1 − collapsedFraction) × 0.5: fully expanded (0)
                    // gives 1.0, fraction 0.4 gives 0.8, and fully collapsed (1) gives 0.5, so the
                    // title never disappears entirely.
                    Scaffold(
                        modifier = Modifier
                            .fillMaxSize()
                            .nestedScroll(scrollBehavior4stack.nestedScrollConnection),
                        topBar = {
                            CenterAlignedTopAppBar(
                                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(),
                                scrollBehavior = scrollBehavior4stack,
                                title = { Text("Example Store",
                                    modifier = Modifier.alpha(0.5f + (1f - scrollBehavior4stack.state.collapsedFraction) * 0.5f),
                                    style = typography.headlineLarge) }
                            )
                        }
                    ) {

                        // it is the Scaffold's inner padding. Its top value plus 16 dp keeps the
                        // first content below the app bar, so if the bar reserves 64 dp, the
                        // content starts 80 dp down. Only the top padding is applied; the
                        // Scaffold's bottom padding is not added.
                        LazyColumn(contentPadding = PaddingValues(top = it.calculateTopPadding() + 16.dp)) {

                            // All content is one lazy item, so it is composed and measured as a
                            // single unit rather than piece by piece, and it scrolls as a whole.
                            item {
                                Stories()
                                StoryContent()
                                // Arrangement.End pushes the two 16 dp icons and the text to the
                                // trailing edge, with 8 dp spacers between them; the row has 16 dp
                                // padding at both sides and 8 dp below.
                                Row(
                                    modifier = Modifier
                                        .padding(start = 16.dp, bottom = 8.dp, end = 16.dp)
                                        .fillMaxWidth(),
                                    horizontalArrangement = Arrangement.End,
                                ) {

                                    Icon(
                                        imageVector = ImageVector.vectorResource(R.drawable.ic_baseline_wifi_tethering_24),
                                        contentDescription = null,
                                        modifier = Modifier.size(16.dp)
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    Icon(
                                        imageVector = ImageVector.vectorResource(R.drawable.ic_baseline_access_time_24),
                                        contentDescription = null,
                                        modifier = Modifier.size(16.dp)
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    Text(
                                        text = "06.06.2023",
                                        style = typography.bodySmall
                                    )
                                }
                                // Text blocks use 16 dp horizontal padding to line up with the
                                // meta row's sides, while the image further down spans the full
                                // width without padding.
                                Text(
                                    text = "Headline - bold",
                                    style = typography.headlineMedium,
                                    modifier = Modifier.padding(horizontal = 16.dp)
                                )
                                Spacer(modifier = Modifier.height(12.dp))
                                Text(
                                    text = "Body - Roboto Light",
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    style = typography.bodyLarge
                                )
                                Spacer(modifier = Modifier.height(12.dp))
                                // FillWidth with fillMaxWidth scales the drawable to the available
                                // width and lets its height follow the aspect ratio, so a 2:1
                                // drawable on a 360 dp wide screen takes 180 dp of height.
                                Image(
                                    painter = painterResource(id = R.drawable.ic_taltenex_background),
                                    contentDescription = null,
                                    contentScale = ContentScale.FillWidth,
                                    modifier = Modifier.fillMaxWidth()
                                )
                                Spacer(modifier = Modifier.height(12.dp))
                                Text(
                                    text = "Caption - reduced font size",
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    style = typography.bodyMedium
                                )
                                Spacer(modifier = Modifier.height(20.dp))
                                Text(
                                    text = "\"Organic Material\" (Header)",
                                    style = typography.headlineSmall,
                                    modifier = Modifier.padding(horizontal = 16.dp)
                                )
                                // No style is passed here, so this text uses the ambient
                                // LocalTextStyle rather than one of the typography styles used
                                // above.
                                Text(
                                    text = "Our colors are a blend between the examplestore.example brand color and colors associated with organic fibers.",
                                    modifier = Modifier.padding(horizontal = 16.dp)
                                )
                                Spacer(modifier = Modifier.height(8.dp))
                                // Each swatch card fixes its container color and pairs it with a
                                // content color for its text; only the Background card uses Black.
                                // Cards are indented at the start only and size to their text, so
                                // widths differ from card to card.
                                Card(
                                    colors = CardDefaults.cardColors(
                                        containerColor = Color(0xFFB93CF0),
                                        contentColor = Color.White
                                    ),
                                    modifier = Modifier.padding(start = 16.dp)
                                ) {
                                    Text("Primary accent")
                                }
                                Card(
                                    colors = CardDefaults.cardColors(
                                        containerColor = Color(0xFF662E33),
                                        contentColor = Color.White
                                    ),
                                    modifier = Modifier.padding(start = 16.dp)
                                ) {
                                    Text("Secondary accent")
                                }
                                Card(
                                    colors = CardDefaults.cardColors(
                                        containerColor = Color(0xFFEFE7D1),
                                        contentColor = Color.Black
                                    ),
                                    modifier = Modifier.padding(start = 16.dp)
                                ) {
                                    Text("Background")
                                }
                                Card(
                                    colors = CardDefaults.cardColors(
                                        containerColor = Color(0xFF6589B7),
                                        contentColor = Color.White
                                    ),
                                    modifier = Modifier.padding(start = 16.dp)
                                ) {
                                    Text("Information / Link")
                                }
                                Card(
                                    colors = CardDefaults.cardColors(
                                        containerColor = Color(0xFF658E60),
                                        contentColor = Color.White
                                    ),
                                    modifier = Modifier.padding(start = 16.dp)
                                ) {
                                    Text("Success / Added to basket")
                                }
                                Card(
                                    colors = CardDefaults.cardColors(
                                        containerColor = Color(0xFFAB452B),
                                        contentColor = Color.White
                                    ),
                                    modifier = Modifier.padding(start = 16.dp)
                                ) {
                                    Text("Error / Wishlist")
                                }
                                Card(
                                    colors = CardDefaults.cardColors(
                                        containerColor = Color(0xFFBCAC5A),
                                        contentColor = Color.White
                                    ),
                                    modifier = Modifier.padding(start = 16.dp)
                                ) {
                                    Text("Warning")
                                }
                                Spacer(modifier = Modifier.height(8.dp))
                                // item 8
                                Text(text = "item 8")
                                // SpaceBetween places item 8.1 at the start and the column with
                                // item 8.2 at the end, both vertically centered. The column's
                                // start padding keeps at least 8 dp between them as the text
                                // grows.
                                Row(
                                    modifier = Modifier.fillMaxWidth().padding(8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                ) {
                                    Text("item 8.1")

                                    Column(
                                        modifier = Modifier.padding(start = 8.dp),
                                        horizontalAlignment = Alignment.End
                                    ) {
                                        Text("item 8.2")
                                    }
                                }
                                // The card is filled with the theme's primary color, which is why
                                // the icon inside is tinted with onPrimary to stay visible against
                                // it.
                                TaltenexCard(
                                    onClick = { },
                                    backgroundColor = MaterialTheme.colorScheme.primary
                                ) {

                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(8.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Image(
                                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_order),
                                            contentDescription = null,
                                            colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.onPrimary),
                                            modifier = Modifier.size(scale(32.dp))
                                        )
                                        // weight(1f) gives the title all the width left over after
                                        // the icon and the 12 dp dot are measured, which pins the
                                        // dot to the trailing edge of the row.
                                        Column(
                                            modifier = Modifier
                                                .weight(1f)
                                                .padding(horizontal = 8.dp)
                                        ) {
                                            Text(
                                                text = stringResource(R.string.orders),
                                                style = MaterialTheme.typography.titleLarge
                                            )
                                        }
                                        // A 12 dp circle drawn by background with CircleShape in
                                        // red at 70% alpha; it has no content, so its size comes
                                        // only from the size modifier.
                                        Box(
                                            modifier = Modifier
                                                .size(12.dp)
                                                .background(
                                                    color = Color.Red.copy(0.7f),
                                                    shape = CircleShape
                                                )
                                        )
                                    }
                                }
                                Spacer(modifier = Modifier.height(4.dp))
                                BasicButton(
                                    modifier = Modifier,
                                    text = "test",
                                    enabled = true,
                                    onClick = {

                                    }
                                )
                                // Leaves 72 dp of blank space after the button, so the last
                                // content can be scrolled up clear of the bottom edge.
                                Spacer(modifier = Modifier.height(72.dp))
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Returns a new fragment with no arguments bundle; nothing in the class reads arguments.
         */
        fun newInstance() = ComposeNewsFragment()
    }

    override fun onDateSet(pickedserverTime: Long) {
        TODO("Not yet implemented")
    }

    override fun onTestSettingsUpdate() {
        TODO("Not yet implemented")
    }

    override fun displayUsersegmentBottomsheet() {
        TODO("Not yet implemented")
    }

    override fun onSearchClosed() {
        TODO("Not yet implemented")
    }

    override fun onSearchOpen() {
        TODO("Not yet implemented")
    }

    override fun onResetSearch() {
        TODO("Not yet implemented")
    }

    override fun onSearchviewLayoutReady() {
        TODO("Not yet implemented")
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        TODO("Not yet implemented")
    }
}
