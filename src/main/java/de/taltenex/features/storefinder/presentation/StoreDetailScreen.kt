/*
 * Renders the detail page for one store as a single-item lazy list: map, address, opening hours
 * and a route button, then optional services, campaign and assortment accordions, nearby stores, a
 * back-to-finder button and customer care. A deeplink is mapped to an anchor target. Each optional
 * accordion records its vertical offset once it is laid out, and an effect waits for the target's
 * offset and scrolls there once. On entry the screen asks the view model for nearby stores, and it
 * shows that section only while the view model's state is a success. Clicks go to the optional
 * listener and tracking helper.
 */
package de.taltenex.features.storefinder.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color

import com.google.android.gms.maps.model.LatLng

import de.taltenex.R
import de.taltenex.common.Resource
import de.taltenex.features.core.domain.data.model.HxButtonVM
import de.taltenex.features.core.presentation.DynamicHeightButtonWidget
import de.taltenex.features.storefinder.domain.ClickListener
import de.taltenex.features.storefinder.domain.data.StoreDetailAnchorTarget
import de.taltenex.features.storefinder.domain.data.model.AssortmentTeaserData
import de.taltenex.features.storefinder.domain.data.model.CampaignTeaserData
import de.taltenex.features.storefinder.domain.data.model.MapPosition
import de.taltenex.features.storefinder.domain.data.model.StoreDetail
import de.taltenex.features.storefinder.domain.filter.IsValidFilter
import de.taltenex.features.storefinder.domain.filter.LimitStoresFilter
import de.taltenex.features.storefinder.domain.filter.OpenForBusinessFilter
import de.taltenex.features.storefinder.domain.filter.RemoveStoreCodeFilter
import de.taltenex.features.storefinder.domain.filter.StoreFilter
import de.taltenex.features.storefinder.domain.use_case.StoresViewModel
import de.taltenex.features.tracking.common.StoreFinderViewTracking
import de.taltenex.model.tracking.TrackingHelper
import de.taltenex.presentation.general.AccordionWidget
import de.taltenex.presentation.general.CustomerCareWidget
import de.taltenex.presentation.theme.taltenexBlue
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexRed
import de.taltenex.presentation.theme.taltenexWhite

import java.util.Locale

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * The listener receives a MapPosition from the route button and the string "BACK_TO_STORE_FINDER"
 * from the back button, and it is also handed to CustomerCareWidget. onStoreEntryClicked fires
 * only for nearby stores that have a non-null storeCode.
 */
@Composable
fun StoreDetailScreen(
    locale: Locale?,
    storeDetail: StoreDetail,
    deeplink: String? = null,
    storesViewModel: StoresViewModel,
    listener: ClickListener? = null,
    helper: TrackingHelper? = null,
    onViewTracking: (StoreFinderViewTracking) -> Unit,
    onStoreEntryClicked: (storeCode: String, store: StoreDetail) -> Unit
) {
    val listState = rememberLazyListState()
    // A null offset means "not measured yet". These are plain remember values, so they are
    // measured again after the composition is recreated.
    var servicesOffsetPx   by remember { mutableStateOf<Int?>(null) }
    var campaignsOffsetPx  by remember { mutableStateOf<Int?>(null) }
    var assortmentsOffsetPx by remember { mutableStateOf<Int?>(null) }
    // This flag is rememberSaveable, unlike the offsets, so a restored screen does not jump to the
    // anchor a second time.
    var initialAnchorScrollDone by rememberSaveable { mutableStateOf(false) }

    // The deeplink is trimmed and lowercased before it is mapped, so surrounding spaces and letter
    // case make no difference to what fromDeeplink receives. The target is only recomputed when
    // the deeplink string changes.
    val target = remember(deeplink) {
        StoreDetailAnchorTarget.fromDeeplink(deeplink?.trim()?.lowercase())
    }

    // Scrolls once to the section named by the deeplink, as soon as its position is known
    LaunchedEffect(target, initialAnchorScrollDone) {
        // Setting the flag to true below restarts this effect because the flag is a key. This
        // early return ends that restarted run at once.
        if (initialAnchorScrollDone) return@LaunchedEffect

        // snapshotFlow re-reads the offset states whenever they change, and
        // filterNotNull().first() suspends until the targeted section reports its position. With
        // no target, or with a section that is not rendered (for example no campaign teasers), the
        // value stays null and the effect waits until it is cancelled, so no scroll happens.
        val targetYPx = snapshotFlow {
            when (target) {
                StoreDetailAnchorTarget.Services    -> servicesOffsetPx
                StoreDetailAnchorTarget.Campaigns -> campaignsOffsetPx
                StoreDetailAnchorTarget.Assortments -> assortmentsOffsetPx
                else -> null
            }
        }
            .filterNotNull()
            .first()

        // All sections live in item 0, so scrolling to item 0 with the section's offset inside
        // that item brings the section's top to the top of the viewport. Example: services
        // measured at y = 900 px gives scrollToItem(0, 900).
        listState.scrollToItem(
            index = 0,
            scrollOffset = targetYPx
        )
        // After this the effect never scrolls again, even if the user has moved the list in the
        // meantime.
        initialAnchorScrollDone = true
    }

    // These coordinates and the store code are the request keys below, so opening a different
    // store fetches its own nearby stores.
    val latLng: LatLng = LatLng(storeDetail.lat.toDouble(), storeDetail.lng.toDouble())
    // The filters ask for stores open for business, drop this store's own code (an empty string
    // when it has none), keep valid entries and cap the result at 2. The list is rebuilt on every
    // recomposition but is not an effect key, so rebuilding it does not trigger a new request.
    val storeFilters: List<StoreFilter> = listOf(
        OpenForBusinessFilter(),
        RemoveStoreCodeFilter(storeDetail.storeCode ?: ""),
        IsValidFilter(),
        LimitStoresFilter(limit = 2))
    // The request runs again only when the view model, the coordinates or the store code change.
    LaunchedEffect(storesViewModel, latLng, storeDetail.storeCode) {
        storesViewModel.getNearbyStores(latLng, storeFilters)
    }

    // testTagsAsResourceId exposes the testTag values below as resource ids, so UI tests can find
    // the list and each accordion.
    LazyColumn(
        modifier = Modifier
            .fillMaxHeight()
            .background(color = taltenexWhite)
            .semantics(mergeDescendants = false) {
                testTagsAsResourceId = true
            }
            .testTag("StoreFinderDetail"),
        state = listState) {
        // Everything is inside one item. The offsets measured with positionInParent are therefore
        // positions within this item, which is exactly what scrollToItem(0, offset) expects.
        // Splitting the content into several items would break the anchor scroll.
        item {
            //Map
            StoreDetailMap(
                storeDetail = storeDetail)
            //Address Block
            StoreAddressWidget(
                storeName = storeDetail.locationName,
                addressLines = storeDetail.addressLines?.filterNotNull(),
                postalCode = storeDetail.postalCode,
                city = storeDetail.locality)
            // Each section is separated by a grey divider with 16 dp of horizontal inset, matching
            // the accordions' content padding.
            HorizontalDivider(
                modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                color = taltenexGrey)
            //Opening Hours
            PeriodAccordion(
                storeDetail = storeDetail,
                trackingHelper = helper)
            Spacer(modifier = Modifier.height(8.dp))
            //Route button
            DynamicHeightButtonWidget(
                HxButtonVM(
                    label = stringResource(id = R.string.store_finder_detail_route),
                    color = taltenexBlue,
                    onClick = {
                        listener?.onClick(
                            MapPosition(
                                storeDetail.lat,
                                storeDetail.lng,
                                storeDetail.placeid
                            )
                        )
                        helper?.trackClickOnStoreFinderDetailPage("Route_zur_Filiale")
                    })
            )
            Spacer(modifier = Modifier.height(24.dp))
            //Services Block
            storeDetail.customFeedData?.appServicesData?.let { appServicesData ->
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                    color = taltenexGrey)
                // The services accordion is passed expanded = true no matter what the deeplink
                // says. It only appears when appServicesData is non-null, so otherwise a services
                // deeplink never scrolls.
                AccordionWidget(
                    modifier = Modifier
                        .background(color = taltenexWhite)
                        .onGloballyPositioned { coordinates ->
                            if (servicesOffsetPx == null) {
                                // The offset is recorded only on the first layout. Later layout
                                // passes, such as expanding another accordion, do not move the
                                // anchor.
                                servicesOffsetPx = coordinates.positionInParent().y.toInt()
                            }
                        }
                        .semantics(mergeDescendants = false) {
                            testTagsAsResourceId = true
                        }
                        .testTag("StoreFinderDetail_Services"),
                    header = {
                        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                            StoreDetailServices(
                                appServicesData = appServicesData)
                        }
                    },
                    onClick = {
                        helper?.trackClickOnStoreFinderDetailPage("Filial-Service")
                    },
                    expanded = true)
            }
            // The campaigns accordion is passed expanded only when the deeplink targets campaigns.
            var isExpanded: Boolean = target == StoreDetailAnchorTarget.Campaigns
            // The block is shown only for a non-null, non-empty teaser list. Otherwise
            // campaignsOffsetPx stays null and a campaigns deeplink does not scroll.
            if (storeDetail.customFeedData?.campaignTeasers?.isNotEmpty() == true) {
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                    color = taltenexGrey)
                // Each teaser's backgroundColor goes through toInt and then Color(Int), which
                // reads the value as ARGB. If either step yields null, taltenexRed is used.
                AccordionWidget(
                    modifier = Modifier
                        .background(color = taltenexWhite)
                        .onGloballyPositioned { coordinates ->
                            if (campaignsOffsetPx == null) {
                                campaignsOffsetPx = coordinates.positionInParent().y.toInt()
                            }
                        }
                        .semantics(mergeDescendants = false) {
                            testTagsAsResourceId = true
                        }
                        .testTag("StoreFinderDetail_Aktionen"),
                    expanded = isExpanded,
                    header = {
                        storeDetail.customFeedData?.campaignTeasers?.forEach { campaignTeaser: CampaignTeaserData ->
                            StoreActionWidget(
                                subline = campaignTeaser.overline,
                                headline = campaignTeaser.headline,
                                description = campaignTeaser.copyText,
                                backgroundColor = campaignTeaser.backgroundColor
                                    ?.toInt()
                                    ?.let { Color(it) }
                                    ?: taltenexRed)
                        }
                    },
                    onClick = {
                        helper?.trackClickOnStoreFinderDetailPage("Aktionen")
                    })
            }
            // Same pattern as campaigns: rendered only for non-empty assortment teasers, and
            // passed as expanded only when the deeplink targets assortments.
            if (storeDetail.customFeedData?.assortmentTeasers?.isNotEmpty() == true) {
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                    color = taltenexGrey)
                AccordionWidget(
                    modifier = Modifier
                        .background(color = taltenexWhite)
                        .onGloballyPositioned { coordinates ->
                            if (assortmentsOffsetPx == null) {
                                // Recorded once, like the other offsets, so the assortment anchor
                                // stays where it was first measured.
                                assortmentsOffsetPx = coordinates.positionInParent().y.toInt()
                            }
                        }
                        .semantics(mergeDescendants = false) {
                            testTagsAsResourceId = true
                        }
                        .testTag("StoreFinderDetail_Sortiment"),
                    expanded = target == StoreDetailAnchorTarget.Assortments,
                    header = {
                        storeDetail.customFeedData?.assortmentTeasers?.forEach { assortmentTeaser: AssortmentTeaserData ->
                            StoreDiversificationWidget(assortmentTeaser = assortmentTeaser)
                        }
                        Spacer(modifier = Modifier.height(24.dp))
                    },
                    onClick = {
                        helper?.trackClickOnStoreFinderDetailPage("Sortiment")
                    })
            }
            // The state is collected inside the item, so any change in the view model state
            // recomposes the whole item. While the state is loading or an error, nothing is drawn
            // here at all.
            val storesState by storesViewModel.state.collectAsState()
            if (storesState is Resource.Success) {
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                    color = taltenexGrey)
                AccordionWidget(
                    modifier = Modifier.background(color = taltenexWhite),
                    expanded = true,
                    header = {
                        Column {
                            // StoreListWidget only ever receives a Success state from this screen.
                            // Its onRetry rebuilds the same coordinates and filters as the initial
                            // request, so those two lists must be changed together.
                            StoreListWidget(
                                viewModel = storesViewModel,
                                onStoreEntryClick = { store ->
                                    store.storeCode?.let {
                                        // A store without a storeCode does not navigate, but the
                                        // click is still tracked just below.
                                        onStoreEntryClicked.invoke(
                                            it, store
                                        )
                                    }
                                    helper?.trackClickOnStoreFinderDetailPage("Weitere_Filialen")
                                },
                                state = storesState,
                                onViewTracking = { trackingEvent ->
                                    onViewTracking.invoke(trackingEvent)
                                },
                                onRetry = {
                                    storesViewModel.getNearbyStores(
                                        LatLng(storeDetail.lat.toDouble(), storeDetail.lng.toDouble()),
                                        listOf(
                                            OpenForBusinessFilter(),
                                            RemoveStoreCodeFilter(storeDetail.storeCode ?: ""),
                                            IsValidFilter(),
                                            LimitStoresFilter(2)))
                                })
                        }
                        Spacer(modifier = Modifier.height(24.dp))
                    })
            }
            // The back button sends the plain string "BACK_TO_STORE_FINDER" to the listener, so
            // whatever handles it must match that exact text.
            DynamicHeightButtonWidget(
                HxButtonVM(
                    label = stringResource(id = R.string.store_finder_details_open_finder),
                    color = taltenexBlue,
                    onClick = {
                        listener?.onClick("BACK_TO_STORE_FINDER")
                        helper?.trackClickOnStoreFinderDetailPage("Zum_Filialfinder")
                    })
            )
            Spacer(modifier = Modifier.height(24.dp))
            HorizontalDivider(
                modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                color = taltenexGrey)
            // The customer care accordion is always passed expanded = true, has no click tracking,
            // and receives the same locale and listener as the screen.
            AccordionWidget(
                modifier = Modifier
                    .background(color = taltenexWhite),
                expanded = true,
                header = {
                    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                        CustomerCareWidget(
                            locale = locale, listener = listener)
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                })
        }
    }
}
