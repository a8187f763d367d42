/*
 * Shows a privacy consent bottom sheet whose content is built in Compose and backed by
 * PrivacyBottomSheetViewModel. The fragment passes three callbacks to PrivacyBottomSheetScreen.
 * Accepting all calls acceptAll, confirming calls confirmSelection, and closing changes nothing;
 * each of the three then dismisses the sheet. The screen collects the view model's items and shows
 * a header, intro text, one switch widget per permission and the button bar in a single scrolling
 * list. Switch changes go straight to togglePermission. After the view is created, the fragment
 * makes the sheet container transparent and opens it half-expanded at 80 percent height.
 */
package de.taltenex.features.core.presentation

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zentatix.lib.consent.TCConsent

import dagger.hilt.android.AndroidEntryPoint

import de.taltenex.R
import de.taltenex.data.delegate.DeeplinkHandlerInterface
import de.taltenex.features.profile.presentation.ProfileTrackingPermissionWidget
import de.taltenex.features.themeworld.listener.ActionTouchListener
import de.taltenex.features.themeworld.listener.InternalLinkTouchListener
import de.taltenex.presentation.theme.regularM
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexDarkGrey
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor
import de.taltenex.view.viewmodels.ListSwitchEntryVM

import javax.inject.Inject

@AndroidEntryPoint
class PrivacyBottomSheetFragment : Hilt_PrivacyBottomSheetFragment() {
    /**
     * Takes every link tapped in the intro text; because it is lateinit, injection must finish
     * before the first tap.
     */
    @Inject
    lateinit var deeplinkHandler: DeeplinkHandlerInterface

    private val viewModel: PrivacyBottomSheetViewModel by viewModels()

    /**
     * Returns a ComposeView instead of an inflated layout. Every callback ends with
     * dismissAllowingStateLoss, so a dismissal after the state has been saved does not throw.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view tree's lifecycle, so the composition ends
        // with the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            PrivacyBottomSheetScreen(
                model = viewModel,
                onNext = {
                    viewModel.acceptAll()
                    dismissAllowingStateLoss()
                },
                onConfirm = {
                    viewModel.confirmSelection()
                    dismissAllowingStateLoss()
                },
                onClose = {
                    dismissAllowingStateLoss()
                },
                listener =
                    InternalLinkTouchListener { url ->
                        if (url == "ef://privacy") {
                            // Only the privacy link reports a statistic to the consent library;
                            // after that, every URL, this one included, goes to the deeplink
                            // handler.
                            TCConsent.getInstance().statViewPrivacyPoliciesFromBanner()
                        }
                        // Inside apply, context is the ComposeView's own context.
                        deeplinkHandler.handlePseudoUrl(context, url, "ChildStackFragmentModal")
                    },
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ComposeView's parent is taken as the sheet container; the cast throws if the parent
        // is null or is not a View.
        val bottomSheet = view.parent as View
        bottomSheet.run {
            // Clears the tint and the background so only the Compose surface with its rounded top
            // corners is visible.
            backgroundTintMode = PorterDuff.Mode.CLEAR
            backgroundTintList = ColorStateList.valueOf(Color.Transparent.toArgb())
            setBackgroundColor(Color.Transparent.toArgb())
        }
        // Throws unless the container's layout params carry a BottomSheetBehavior.
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.run {
            // With fit-to-contents off, the half-expanded state uses halfExpandedRatio. On an 800
            // px parent, 0.8 gives a sheet 640 px tall. skipCollapsed makes a downward drag skip
            // the collapsed state.
            isFitToContents = false
            skipCollapsed = true
            halfExpandedRatio = HALF_EXPANDED_RATIO
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }

    companion object {
        const val TAG = "PrivacyBottomSheetFragment"
        private const val HALF_EXPANDED_RATIO = 0.8f

        fun newInstance() = PrivacyBottomSheetFragment()
    }
}

/**
 * Draws only an empty white surface at least 600 dp tall; the screen itself is not rendered here.
 */
@Preview(
    name = "Privacy Bottom Sheet",
    group = "Components",
    showBackground = true
)
@Composable
private fun PrivacyBottomSheetPreview() {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 600.dp),
        color = taltenexWhite,
        content = {}
    )
}

/**
 * The header and the first divider stay fixed. The button bar is the last list item, so it scrolls
 * with the permissions and is only reached at the end of the list.
 */
@Composable
fun PrivacyBottomSheetScreen(
    model: PrivacyBottomSheetViewModel,
    onNext: () -> Unit,
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    listener: ActionTouchListener
) {
    // Reading state.value inside the list makes the list recompose each time the view model emits
    // a new item list.
    val state = model.items.collectAsState()
    // Passes the list's nested scrolling to the hosting view system, so scrolling inside the list
    // works together with the bottom sheet's drag handling.
    val connection = rememberNestedScrollInteropConnection()
    // The same 12 dp top-corner shape is used both to clip and as the surface shape, so the
    // content and the background round alike.
    val shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
        shape = shape,
        color = taltenexWhite,
        content = {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                PrivacyHeader(onClose = onClose)
                HorizontalDivider(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .fillMaxWidth(),
                    thickness = 1.dp,
                    color = taltenexGrey
                )
                // weight(1f, true) gives the list all the height left below the header and the
                // divider.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, true)
                        .nestedScroll(connection)
                ) {
                    // The fixed keys "intro" and "buttons" share one key space with the permission
                    // type names. Lazy list keys must be unique, so two items with the same type
                    // name would throw.
                    item(
                        key = "intro",
                        content = {
                            HtmlTextWidget(
                                modifier = Modifier
                                    .padding(
                                        horizontal = 16.dp,
                                        vertical = 24.dp
                                    )
                                    .fillMaxWidth(),
                                rawText = stringResource(id = R.string.privacy_modal_intro),
                                textSize = 15.sp,
                                fontId = R.font.interstate_light,
                                textColor = taltenexBluishGrey.toArgb(),
                                textAlign = TextAlign.Left,
                                onTouchListener = listener
                            )
                        }
                    )
                    itemsIndexed(
                        items = state.value,
                        key = { _, permission -> permission.type.name },
                        itemContent = { index, permission ->
                            if (index > 0) {
                                // Drawn only from the second entry on, so dividers separate
                                // permissions and none sits between the intro and the first one.
                                HorizontalDivider(
                                    modifier = Modifier
                                        .padding(start = 16.dp)
                                        .fillMaxWidth(),
                                    thickness = 1.dp,
                                    color = taltenexGrey
                                )
                            }
                            ProfileTrackingPermissionWidget(
                                modifier = Modifier.padding(
                                    top = 16.dp,
                                    bottom = 24.dp
                                ),
                                item = permission
                            ) { event ->
                                // Only switch entries carry the new selection state of a permission
                                if (event is Event.OpenTarget && event.target is ListSwitchEntryVM) {
                                    // Stores the switch's new selected value for this permission
                                    // type in the view model; the confirm callback later calls
                                    // confirmSelection.
                                    model.togglePermission(permission.type, event.target.selected)
                                }
                            }
                        }
                    )
                    item(
                        key = "buttons",
                        content = {
                            PrivacyButtonBar(onNext = onNext, onConfirm = onConfirm)
                        }
                    )
                }
            }
        }
    )
}

/**
 * Stacks the yellow button that runs onNext above the white, dark-bordered button that runs
 * onConfirm. navigationBarsPadding keeps both buttons clear of the system navigation bar at the
 * end of the list.
 */
@Composable
fun PrivacyButtonBar(
    onNext: () -> Unit,
    onConfirm: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(taltenexWhite)
            .navigationBarsPadding()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FixedHeightButtonWidget(
            label = stringResource(R.string.onboarding_06_next_all),
            color = taltenexYellow,
            contentColor = taltenexYellowForeColor,
            onClick = onNext
        )
        FixedHeightButtonWidget(
            label = stringResource(R.string.onboarding_06_next_confirm),
            color = taltenexWhite,
            contentColor = taltenexDarkGrey,
            borderColor = taltenexDarkGrey,
            onClick = onConfirm
        )
    }
}

/**
 * The title takes all the width left over, so the close icon stays at the right edge, at least 32
 * dp away from the text.
 */
@Composable
fun PrivacyHeader(onClose: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(taltenexWhite)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(32.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.privacy_modal_title),
            modifier = Modifier.weight(1f, true),
            style = regularM.copy(color = taltenexBlack)
        )
        // Read once and used both as the image description and in the semantics, so both always
        // carry the same label.
        val closeText = stringResource(R.string.privacy_modal_close_a11y)
        Image(
            painter = painterResource(id = R.drawable.ic_close_24dp),
            contentDescription = closeText,
            modifier = Modifier
                .size(24.dp)
                .clickable(
                    onClick = onClose,
                    role = Role.Button
                )
                .semantics {
                    // Repeats the button role given to clickable and attaches the close label to
                    // the same semantics node.
                    role = Role.Button
                    contentDescription = closeText
                },
            colorFilter = ColorFilter.tint(taltenexBlack)
        )
    }
}
