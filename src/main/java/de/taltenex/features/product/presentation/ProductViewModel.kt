/*
 * Loads one product through ProductRepository, keeps its loading, error and not-found flags in
 * separate StateFlows, and turns the product, its configuration and the local UI selections into
 * one ProductDetailScreenState that holds an ordered list of screen items. A find call fills the
 * flags and the product. onProductLoaded then derives the brand font, wave colour, configuration
 * and colour list. Every state change, whether from a flag collector, the recommendation flow or a
 * user action such as opening a sheet or picking a size, calls rebuild. rebuild recomputes the
 * whole item list instead of patching it. onSuccess also starts two independent recommendation
 * loads that fill _recommendations.
 */
package de.taltenex.features.product.presentation

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.taltenex.R
import de.taltenex.common.ErrorCode
import de.taltenex.common.Resource
import de.taltenex.features.common.ext.toIntColor
import de.taltenex.features.core.domain.data.model.DataWrapper
import de.taltenex.features.core.domain.model.AccordionModel
import de.taltenex.features.core.domain.model.ImageSliderModel
import de.taltenex.features.product.common.ProductAvailability
import de.taltenex.features.product.domain.model.ProductColorContent
import de.taltenex.features.product.domain.model.ProductConfiguration
import de.taltenex.features.product.domain.model.ProductDetail
import de.taltenex.features.product.domain.model.ProductSku
import de.taltenex.features.product.domain.repository.ProductRepository
import de.taltenex.features.recommendation.domain.model.Recommendation
import de.taltenex.features.recommendation.domain.repository.RecommendationRepository
import de.taltenex.features.themeworld.domain.model.InfoTeaser
import de.taltenex.features.tracking.domain.model.RecommendationTracking
import de.taltenex.model.tracking.RecoPdsTracking
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.brand.BrandData
import de.taltenex.presentation.theme.fontArimo
import de.taltenex.presentation.theme.fontComfortAA
import de.taltenex.presentation.theme.fontGochiHand
import de.taltenex.presentation.theme.fontKaiseiDecol
import de.taltenex.presentation.theme.fontLibreBaskerville
import de.taltenex.presentation.theme.fontPatrickHand
import de.taltenex.presentation.theme.fontPlayfairDisplay
import de.taltenex.presentation.theme.fontQuicksand
import de.taltenex.presentation.theme.fontSerifPro
import de.taltenex.presentation.theme.fontUnkempt
import de.taltenex.presentation.theme.interstateRegular
import de.taltenex.view.viewmodels.ProductImageVM

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

@HiltViewModel
class ProductViewModel @Inject constructor(
    val repo: ProductRepository,
    private val recommendationRepository: RecommendationRepository,
    private val trackingManager: TrackingManager
) : ViewModel() {
    /**
     * The product the screen shows, or null while loading or after an error. It is not collected
     * in init, so a change here reaches screenState only through the next rebuild.
     */
    var product = MutableStateFlow<ProductDetail?>(null)
    /**
     * The optional teaser delivered with the product. When it is set, buildItems puts it at the
     * top of the list.
     */
    var infoTeaser = MutableStateFlow<InfoTeaser?>(null)
    /**
     * Starts true, so the first rebuild from init reports loading until a product arrives.
     */
    var isLoading = MutableStateFlow(true)
    var hasError = MutableStateFlow(false)
    var notFound = MutableStateFlow(false)
    /**
     * Holds the two recommendation collections. Every update re-runs rebuild through the collector
     * in init.
     */
    private val _recommendations = MutableStateFlow(Recommendations())
    val recommendation = _recommendations.asStateFlow()

    private val _screenState = MutableStateFlow(ProductDetailScreenState())
    internal val screenState: StateFlow<ProductDetailScreenState> = _screenState.asStateFlow()

    /**
     * Stays 0 until onProductLoaded converts the product's wave colour. It is used by the wave
     * item and by every accordion.
     */
    private var waveColor: Int = 0
    /**
     * Placeholder font data used until onProductLoaded replaces it with getBrandData's result.
     */
    private var brandData: BrandData = BrandData(null, 21.sp)
    /**
     * Set only by onProductLoaded, selectSize and selectAmount. While it is null, rebuild keeps
     * the screen in its loading state even if a product is present.
     */
    var currentConfig: ProductConfiguration? = null
        private set
    /**
     * Snapshot of currentConfig taken when the size sheet opens. Null means the sheet is closed.
     * dismissSheets clears it.
     */
    private var sizeSheetConfig: ProductConfiguration? = null
    private var amountSheetConfig: ProductConfiguration? = null
    /**
     * Each pair is (selected, colour). The list keeps its order across product loads in this view
     * model, and resolveColors only re-marks which entry is selected.
     */
    private var currentProductColors: List<Pair<Boolean, ProductColorContent>>? = null
    /**
     * Null means the image viewer is closed. Otherwise it is the page the viewer opens on.
     */
    private var imageViewerStartIndex: Int? = null
    var currentImageIndex: Int = 0
    var isSizeSheetForCart: Boolean = false
        private set
    /**
     * Counter, not a flag. Each request raises it, so the new screen state differs from the
     * previous one even when nothing else changed.
     */
    private var scrollToShippingRequest: Int = 0
    /**
     * Open state of each accordion, keyed by its type string. Types missing from the map are
     * treated as closed.
     */
    private val openAccordions = mutableMapOf<String, Boolean>()

    /**
     * Recomputes the whole screen state. Not-found takes precedence over a load error, and either
     * error ends the method early, leaving the previous items in place. Items are built only when
     * loading has finished and both a product and a configuration exist. Any other combination
     * reports loading.
     */
    internal fun rebuild() {
        val error = when {
            notFound.value -> ProductDetailError.NOT_FOUND
            hasError.value -> ProductDetailError.LOAD_ERROR
            else -> null
        }
        if (error != null) {
            _screenState.update { it.copy(isLoading = false, error = error) }
            return
        }
        val p = product.value
        val cfg = currentConfig
        if (!isLoading.value && p != null && cfg != null) {
            val items = buildItems(p, cfg)
            // Sticky header starts right after the configuration item; none if it is missing
            val idx = items.indexOfFirst { it is ConfigurationItem }
            // buildItems always adds a ConfigurationItem, so the fallback only guards the search.
            // For example, with a teaser and a colour picker the list starts teaser, spacer,
            // slider, picker, configuration, so stickyIdx is 4 + 1 = 5.
            val stickyIdx = if (idx >= 0) idx + 1 else Int.MAX_VALUE
            _screenState.update {
                it.copy(
                    isLoading = false,
                    items = items,
                    stickyTriggerIndex = stickyIdx,
                    sizeSheetConfig = sizeSheetConfig,
                    amountSheetConfig = amountSheetConfig,
                    imageViewerStartIndex = imageViewerStartIndex,
                    error = null,
                    scrollToShippingRequest = scrollToShippingRequest
                )
            }
        } else {
            // Covers both a fetch still in progress and a product that has arrived while
            // onProductLoaded has not yet set currentConfig.
            _screenState.update { it.copy(isLoading = true, error = null) }
        }
    }

    /**
     * StateFlow hands each new collector its current value, so every collector calls rebuild once
     * at start. After that, a collector calls rebuild only when its value actually changes.
     */
    init {
        viewModelScope.launch {
            isLoading.collect {
                rebuild()
            }
        }
        viewModelScope.launch {
            hasError.collect {
                rebuild()
            }
        }
        viewModelScope.launch {
            notFound.collect {
                rebuild()
            }
        }
        viewModelScope.launch {
            _recommendations.collect {
                rebuild()
            }
        }
    }

    /**
     * Every accordion gets the current brand data and wave colour, and reads its open state from
     * openAccordions, so onProductLoaded must set these before the first build.
     */
    private fun accordion(
        product: ProductDetail,
        headlineRes: Int,
        type: String,
        hasArrow: Boolean = true,
        hasDelimiter: Boolean = true
    ) = AccordionItem(
        AccordionModel(headlineRes, product, null, brandData, waveColor,
            type, openAccordions[type] ?: false, hasArrow, hasDelimiter)
    )

    /**
     * Returns null until colours have been resolved, and also when the product has only one colour
     * or none, so no picker is shown for a single colour.
     */
    private fun buildColorPickerItem(product: ProductDetail): ColorPickerItem? {
        val productColors = currentProductColors ?: return null
        if (productColors.size <= 1) return null
        return ColorPickerItem(
            colors = productColors.map { (selected, cc) ->
                ProductColorUi.from(cc, selected)
            },
            productName = product.longName
        )
    }

    /**
     * Numbers the images from 1, so three images become 1/3, 2/3 and 3/3. An image without alt
     * text falls back to the product name.
     */
    private fun buildImageSliderModel(product: ProductDetail): ImageSliderModel {
        val total = product.images.size
        val images = product.images.mapIndexed { idx, image ->
            ProductImageVM(
                imageUrl = image.src,
                id = product.id,
                currentIndex = idx + 1,
                numberOfItems = total,
                altText = image.altText ?: product.name
            )
        }
        return ImageSliderModel(
            images = images,
            product = product,
            badgeA11yId = product.availability?.infoTextResId,
            currentItem = currentImageIndex,
            sustainable = product.sustainable
        )
    }

    /**
     * The order here is the on-screen order. Care and certificate accordions appear only when the
     * product has entries for them. The two recommendation rows are tagged 0 and 1 and read the
     * latest _recommendations value at build time.
     */
    private fun buildItems(product: ProductDetail, config: ProductConfiguration): List<ProductDetailItem> {
        val items = mutableListOf<ProductDetailItem>()
        val teaser = infoTeaser.value
        // A teaser is followed by an 8 dp spacer. Without a teaser, a 16 dp spacer takes its place
        // at the top.
        if (teaser != null) {
            items.add(InfoTeaserItem(teaser))
            items.add(SpacerItem(8.dp))
        } else {
            items.add(SpacerItem(16.dp))
        }
        items.add(ImageSliderItem(buildImageSliderModel(product)))
        buildColorPickerItem(product)?.let { items.add(it) }
        items.add(ConfigurationItem(config))
        items.add(WaveItem(waveColor))
        items.add(accordion(product, R.string.pds_headline_details, "VIEW_DETAIL"))
        items.add(accordion(product, R.string.pds_headline_material, "VIEW_MATERIAL"))
        if (product.careLabels.isNotEmpty())
            items.add(accordion(product, R.string.pds_headline_care, "VIEW_CARE_LABEL"))
        if (product.certificates.isNotEmpty())
            items.add(accordion(product, R.string.pds_headline_certification, "VIEW_CERTIFICATE", hasArrow = false))
        items.add(accordion(product, R.string.pds_headline_shipping, "VIEW_SHIPPING_COST", hasArrow = false, hasDelimiter = false))
        items.add(RecommendationItem(_recommendations.value.recommendationCollection, 0))
        items.add(RecommendationItem(_recommendations.value.merchandiseRecommendationCollection, 1))
        items.add(SpacerItem(16.dp))
        return items
    }

    /**
     * Chooses which SKU starts selected. The product's own selected flag wins, but an index of 0,
     * which also covers "no SKU selected", can be overridden by a SKU whose partNumber equals
     * variantId. With SKUs [A, B, C], none selected and variantId equal to C's part number, the
     * result is 2. If B is selected, the result is 1 and variantId is ignored.
     */
    private fun buildProductConfiguration(productDetail: ProductDetail, variantId: String?): ProductConfiguration {
        val initialQuantity = QUANTITY_NEW_SELECTED_ITEM
        var selectedSkuIndex: Int = productDetail.skus.firstOrNull { it.selected }?.let { sku ->
            productDetail.skus.indexOf(sku)
        } ?: 0

        // override selectedSkuIndex in case the variant id is supplied
        if (selectedSkuIndex == 0) {
            // overriding selection if variantId is passed
            productDetail.skus.firstOrNull { sku ->
                sku.partNumber == variantId
            }?.let {
                selectedSkuIndex = productDetail.skus.indexOf(it)
            }
        }
        with(productDetail) {
            return ProductConfiguration(
                productDetail,
                productName = longName,
                productInfo = color?.label,
                labels = labels,
                price = price,
                quantity = initialQuantity,
                selectedSku = selectedSkuIndex,
                skus = skus,
                hasSizes = skus.isNotEmpty(),
                state = availability ?: ProductAvailability.AVAILABLE,
                priceFixingAnnotation = productPriceAnnotation,
                hasPriceFixing = productPriceAnnotation.isNullOrBlank().not(),
                availableAsStartDate = startDate
            )
        }
    }

    /**
     * Each call launches its own collection of the repository flow. Loading clears every flag and
     * the product. An error sets exactly one of notFound and hasError, depending on the code.
     * Success goes to onSuccess with the caller's callback. Init is ignored.
     */
    fun findProductByOptionId(
        optionId: String,
        skuSizeCode: String? = null,
        categoryId: String? = null,
        onSuccessfully: (product: ProductDetail) -> Unit = {},
    ) {
        viewModelScope.launch {
            repo.getProductByOptionId(optionId, skuSizeCode, categoryId).collectLatest { resource ->
                with(resource) {
                    when (this) {
                        is Resource.Error -> {
                            isLoading.value = false
                            // Only NOT_FOUND sets notFound. Every other code sets hasError.
                            hasError.value = this@with.errorCode != ErrorCode.NOT_FOUND
                            notFound.value = this@with.errorCode == ErrorCode.NOT_FOUND
                            product.value = null
                        }
                        is Resource.Loading -> {
                            isLoading.value = true
                            hasError.value = false
                            notFound.value = false
                            product.value = null
                        }
                        is Resource.Success -> onSuccess(this, onSuccessfully)
                        is Resource.Init -> Unit
                    }
                }
            }
        }
    }

    /**
     * Same state handling as findProductByOptionId, but success uses onSuccess with its default
     * no-op callback.
     */
    fun findProductByVariantId(
        variantId: String
    ) {
        viewModelScope.launch {
            repo.getProductByVariantId(variantId).collectLatest { resource ->
                with(resource) {
                    when (this) {
                        is Resource.Error -> {
                            isLoading.value = false
                            hasError.value = this@with.errorCode != ErrorCode.NOT_FOUND
                            notFound.value = this@with.errorCode == ErrorCode.NOT_FOUND
                            product.value = null
                        }
                        is Resource.Loading -> {
                            isLoading.value = true
                            hasError.value = false
                            notFound.value = false
                            product.value = null
                        }
                        is Resource.Success -> onSuccess(this)
                        is Resource.Init -> Unit
                    }
                }
            }
        }

    }

    /**
     * Matches the brand name case-insensitively with all spaces removed, so "Some Brand" and
     * "somebrand" land on the same branch. A null brand and any unmatched brand both fall through
     * to the default font at 18 sp. Only the first matching branch counts.
     */
    private fun getBrandData(brand: String?): BrandData {
        if (brand == null)
            return BrandData(interstateRegular, 18.sp)

        val brandInLowerCase = brand.lowercase().replace(" ", "")

        if (brandInLowerCase == "BeatWear".lowercase())
            return BrandData(fontComfortAA, 16.sp)

        if (brandInLowerCase == "JonasNielsen".lowercase())
            return BrandData(fontKaiseiDecol, 17.sp)

        if (brandInLowerCase == "famy".lowercase() ||
            brandInLowerCase == "famyorganic".lowercase()
        )
            return BrandData(fontSerifPro, 18.sp)

        if (brandInLowerCase == "VanVaan".lowercase())
            return BrandData(fontArimo, 18.sp)

        if (brandInLowerCase == "Topolino".lowercase() ||
            brandInLowerCase == "TopolinoCollection".lowercase()
        )
            return BrandData(fontGochiHand, 21.sp)

        if (brandInLowerCase == "MyHome".lowercase())
            return BrandData(fontLibreBaskerville, 17.sp)

        if (brandInLowerCase == "Topomini".lowercase() ||
            brandInLowerCase == "TopominiPureCollection".lowercase()
        )
            return BrandData(fontPatrickHand, 20.sp)

        if (brandInLowerCase == "GinaBenotti".lowercase())
            return BrandData(fontPlayfairDisplay, 17.sp)

        if (brandInLowerCase == "Gina".lowercase() ||
            brandInLowerCase == "GinaMama".lowercase() ||
            brandInLowerCase == "GinaCollection".lowercase() ||
            brandInLowerCase == "GinaSports".lowercase()
        )
            return BrandData(fontQuicksand, 18.sp)

        if (brandInLowerCase == "Yigga".lowercase())
            return BrandData(fontUnkempt, 19.sp, " ", (-3).dp)

        return BrandData(interstateRegular, 18.sp)
    }

    /**
     * runCatching covers only the call that creates the recommendation flow, and onFailure runs
     * when that call throws. Collection happens afterwards, outside runCatching. It suspends until
     * the flow completes and passes each resource to handleRecommendationResult.
     */
    private suspend fun loadRecommendation(
        partNumber: String,
        recommendationTracking: RecommendationTracking,
        onLoaded: (Recommendation) -> Unit,
        onFailure: () -> Unit
    ) {
        val result = runCatching {
            recommendationRepository.get(
                widgetId = recommendationTracking.widgetId,
                userSegments = trackingManager.userDataSegments,
                optionIds = listOf(partNumber),
                recommendationTracking = recommendationTracking,
            )
        }
        result
            .onSuccess { flow ->
                flow.collectLatest { resource ->
                    handleRecommendationResult(resource, onFailure) { recommendation ->
                        onLoaded.invoke(recommendation)
                    }
                }
            }
        result.exceptionOrNull()?.let {
            onFailure.invoke()
        }
    }

    /**
     * Stores the teaser, ends loading and stores the product, in that order, then hands a non-null
     * product to the callback. The recommendation loads start only when the stored product has a
     * part number.
     */
    private fun onSuccess(
        resource: Resource<DataWrapper<ProductDetail, InfoTeaser?>>,
        onSuccessfully: (product: ProductDetail) -> Unit = {},
    ) {
        with(resource) {
            val result = data?.data
            // Reads the teaser from the same wrapper whose data field supplies the product.
            infoTeaser.update {
                resource.data?.uiData
            }
            isLoading.update {
                false
            }
            product.update {
                result
            }
            result?.let {
                onSuccessfully.invoke(it)
            }
        }
        this.product.value?.partNumber?.let { id ->
            val recoTracking = RecommendationTracking(
                ecms1 = RecoPdsTracking.ProductDetail.ecms1,
                widgetId = RecoPdsTracking.ProductDetail.widgetId,
                categoryPath = RecoPdsTracking.ProductDetail.categoryPath,
            )
            val crossReco = RecommendationTracking(
                ecms1 = RecoPdsTracking.ProductDetailCrossSelling.ecms1,
                widgetId = RecoPdsTracking.ProductDetailCrossSelling.widgetId,
                categoryPath = RecoPdsTracking.ProductDetailCrossSelling.categoryPath,
            )
            viewModelScope.launch {
                // supervisorScope keeps a failure in one recommendation load from cancelling the
                // other. Each success replaces only its own collection, marks it as loaded and
                // sets hasData only when products are present. Both failure handlers are empty, so
                // a failed load leaves that collection unchanged.
                supervisorScope {
                    launch {
                        loadRecommendation(id, recoTracking, { recommendation ->
                            _recommendations.update { it.copy(recommendationCollection = it.recommendationCollection.copy(isLoading = false, hasData = recommendation.products.isNotEmpty(), title = recommendation.title, products = recommendation.products)) }
                        }, {})
                    }
                    launch {
                        loadRecommendation(id, crossReco, { recommendation ->
                            _recommendations.update { it.copy(merchandiseRecommendationCollection = it.merchandiseRecommendationCollection.copy(isLoading = false, hasData = recommendation.products.isNotEmpty(), title = recommendation.title, products = recommendation.products)) }
                        }, {})
                    }
                }
            }
        }
    }

    /**
     * On the first load, the product's own colour comes first and is selected, followed by its
     * other colours, all unselected. Later loads keep the existing list and order and only move
     * the selected flag by part number. For example, [red selected, blue], then loading the blue
     * product, gives [red unselected, blue selected].
     */
    private fun resolveColors(product: ProductDetail): List<Pair<Boolean, ProductColorContent>> {
        val productColors = currentProductColors
        return if (productColors == null) {
            buildList {
                product.color?.let {
                    add(true to it)
                }
                addAll(
                    product.otherColors.map {
                        false to it
                    }
                )
            }
        } else {
            productColors.map { (_, cc) ->
                (cc.partNumber == product.color?.partNumber) to cc
            }
        }
    }

    /**
     * Must run after the product is available, because rebuild needs currentConfig. Brand data and
     * wave colour are set before the rebuild so the accordions and wave item use them. Accordion
     * states reset on each load, and only the details accordion starts open.
     */
    fun onProductLoaded(product: ProductDetail, variantId: String?) {
        brandData = getBrandData(product.mainBrand?.name)
        // A wave colour that cannot be converted falls back to 0.
        waveColor = product.waveColor.toIntColor() ?: 0
        currentConfig = buildProductConfiguration(product, variantId)

        currentProductColors = resolveColors(product)

        openAccordions.clear()
        openAccordions["VIEW_DETAIL"] = true
        rebuild()
    }

    fun setAccordionOpen(type: String, open: Boolean) {
        openAccordions[type] = open
        rebuild()
    }

    /**
     * The slider reads currentImageIndex when the next rebuild creates its model, so the rebuild
     * is needed for the new index to reach the screen.
     */
    fun setCurrentImage(index: Int) {
        currentImageIndex = index
        rebuild()
    }

    /**
     * Also moves the slider to the same page, so closing the viewer leaves the slider on the last
     * viewed image.
     */
    fun openImageViewer(index: Int) {
        currentImageIndex = index
        imageViewerStartIndex = index
        rebuild()
    }

    fun closeImageViewer() {
        imageViewerStartIndex = null
        rebuild()
    }

    /**
     * forCart is kept outside the screen state and read directly by callers. dismissSheets resets
     * it to false.
     */
    fun openSizeSheet(forCart: Boolean = false) {
        isSizeSheetForCart = forCart
        sizeSheetConfig = currentConfig
        rebuild()
    }

    fun openAmountSheet() {
        amountSheetConfig = currentConfig
        rebuild()
    }

    fun dismissSheets() {
        sizeSheetConfig = null
        amountSheetConfig = null
        isSizeSheetForCart = false
        rebuild()
    }

    fun getCurrentConfiguration(): ProductConfiguration? = currentConfig

    /**
     * Incrementing makes the state differ from the previous one. An unchanged value would compare
     * equal, and StateFlow would not emit it again.
     */
    fun requestScrollToShipping() {
        scrollToShippingRequest++
        rebuild()
    }

    /**
     * Looks up the SKU by part number in the current configuration and falls back to index 0 when
     * it is absent. Exactly one SKU ends up flagged selected. The quantity is capped by the new
     * SKU's inventory, so quantity 3 with inventory 2 becomes 2. Does nothing without a
     * configuration or SKU list.
     */
    fun selectSize(sku: ProductSku) {
        val cfg = currentConfig ?: return
        val skus = cfg.skus ?: return
        val idx = skus.indexOfFirst { it.partNumber == sku.partNumber }.takeIf { it >= 0 } ?: 0
        val quantity = minOf(sku.inventory, cfg.quantity)
        val updatedSkus = skus.mapIndexed { index, s -> s.copy(selected = idx == index) }
        currentConfig = cfg.copy(selectedSku = idx, skus = updatedSkus, quantity = quantity)
        // Closes both sheets and triggers the rebuild that shows the new configuration.
        dismissSheets()
    }

    /**
     * Replaces the quantity as given, with no range check. If no configuration exists it stays
     * null, but the sheets are still dismissed.
     */
    fun selectAmount(amount: Int) {
        currentConfig = currentConfig?.copy(quantity = amount)
        dismissSheets()
    }

    companion object {
        /**
         * Every newly built configuration starts with this quantity of 1.
         */
        private const val QUANTITY_NEW_SELECTED_ITEM = 1
    }
}
