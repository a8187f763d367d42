/*
 * Loads one product by id together with shipping modes, publishes the combined result through
 * LiveData, then starts follow-up loads for merchandise associations, recommendations and an
 * article benefit text. loadProduct zips the product and shipping requests into a ProductVM. The
 * product observer then requests each merchandise association and publishes either exactly three
 * available products or an empty list. After that, the recommendation manager is asked to fill
 * recommendationCollectionVM. The load and merchandise observers share one CompositeDisposable,
 * which is cleared on each new load and when the ViewModel is cleared.
 */
package de.taltenex.livedata.viewmodels

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import de.taltenex.model.apimodel.ProductData
import de.taltenex.model.apimodel.ShipModesData
import de.taltenex.model.apimodel.articleBenefit.EspotData
import de.taltenex.model.apimodel.search.SearchResultData
import de.taltenex.model.backend.BaseObserver
import de.taltenex.model.backend.ObservableBuilder
import de.taltenex.model.recommendation.RecommendationManager
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.utils.specification.ProductStateSpecification
import de.taltenex.model.utils.timber.ProductApiProfileType
import de.taltenex.view.viewmodels.MerchandiseVM
import de.taltenex.view.viewmodels.ProductVM
import de.taltenex.view.viewmodels.RecommendationCollectionVM
import de.taltenex.view.viewmodels.ViewType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import retrofit2.adapter.rxjava2.Result

class ProductViewModel(app: Application) : AndroidViewModel(app) {

    companion object {
        /**
         * Minimum and maximum number of merchandise entries shown: with fewer available results
         * the list is emptied, and with more it is cut to this many.
         */
        const val COUNT_MERCHANDICE_PRODUCTS = 3
    }

    val product: MutableLiveData<ProductVM> by lazy { MutableLiveData<ProductVM>() }
    val productsAlso: MutableLiveData<ArrayList<ViewType>> by lazy { MutableLiveData<ArrayList<ViewType>>() }
    val productArticleBenefitText: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val recommendationCollectionVM: MutableLiveData<RecommendationCollectionVM> by lazy { MutableLiveData<RecommendationCollectionVM>() }

    /**
     * Passed to every BaseObserver created here; clearing it disposes the product and merchandise
     * subscriptions that were added to it.
     */
    internal val disposable: CompositeDisposable = CompositeDisposable()
    internal val builder: ObservableBuilder by lazy { ObservableBuilder.getInstance(app) }


    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    fun loadProduct(id: String?,
                    progressView: View?,
                    type: ProductApiProfileType = ProductApiProfileType.FILTERED,
                    onProductLoaded: (product: ProductVM) -> Unit = {}) {
        // Clearing first cancels an earlier product load and its merchandise stream, so a late
        // response for a previous id does not reach product; with a null id the old work is still
        // cancelled and nothing new starts.
        disposable.clear()
        if (id != null) {
            // zip waits for one emission from each source and pairs them; the progress view is
            // hidden only in doOnComplete.
            disposable.add(
                    Observable.zip(
                            builder.getProductData(id, type),
                            builder.getShippingCost(false, true),
                            getProductFunction())
                            .doOnSubscribe { progressView?.visibility = View.VISIBLE }
                            .doOnComplete { progressView?.visibility = View.GONE }
                            .subscribeWith(productObserver(onProductLoaded))
            )
        }
    }

    private fun getProductFunction(): BiFunction<Triple<Result<SearchResultData>, SearchResultData, String>, Result<ShipModesData>, ProductVM> {
        // Only the first entry of the product list is used; a missing or empty list gives a null
        // productData, which is still wrapped into a ProductVM instead of failing.
        return BiFunction { productResult, shipModesResult ->
            val productData: ProductData?
            productData = productResult.first.response()?.body()?.productList?.let {
                if (!it.isEmpty()) {
                    it[0]
                } else {
                    null
                }
            }
            val shipModes = shipModesResult.response()?.body()

            // The benefit text is requested only when the product has a benefit espot name and its
            // first sku has a unique id; this runs inside the zip function, before the ProductVM
            // is emitted.
            productData?.run {
                benefitEspotName
            }?.let { benefitEspotNamePossible ->
                productData.skus?.getOrNull(0)?.let { skuPossible ->
                    skuPossible.skuUniqueId?.let { skuUniqueId ->
                        loadArticleBenefit(benefitEspotNamePossible, skuUniqueId)
                    }
                }

            }

            ProductVM(getApplication(), productData, null, shipModes, false)
        }
    }

    private fun productObserver(onProductLoaded: (product: ProductVM) -> Unit): BaseObserver<ProductVM> {
        return object : BaseObserver<ProductVM>(getApplication(), disposable) {
            override fun onError(e: Throwable) {
                super.onError(e)
                // Setting null lets observers drop the previous product when loading fails.
                product.value = null
            }

            override fun onNext(productVM: ProductVM) {
                product.value = productVM
                // Reset before the follow-up loads so the previous product's recommendations are
                // not shown with the new one.
                recommendationCollectionVM.value = null
                onProductLoaded(productVM)

                val availableObservables: ArrayList<Observable<Triple<Result<SearchResultData>, SearchResultData, String>>> = ArrayList()
                // One unfiltered request per association, so four associations give four
                // observables combined below.
                for (part in productVM.merchandiseAssociation) {
                    availableObservables.add(builder.getProductData(part, ProductApiProfileType.NON_FILTERED))
                }

                if (availableObservables.isNotEmpty()) {
                    disposable.add(
                            Observable.combineLatest(availableObservables, { partResults ->
                                val availableMerchandise = ArrayList<ViewType>()
                                // Values arrive untyped, so each is cast step by step; a result
                                // whose list is empty or whose first product is not available adds
                                // nothing.
                                for (partResult: Any in partResults) {
                                    (partResult as? Triple<*, *, *>)?.apply {
                                        (first as? Result<*>)?.response()?.apply {
                                            (body() as? SearchResultData)?.apply {
                                                productList?.apply {
                                                    if (productList?.isNotEmpty() == true && ProductStateSpecification.isAvailable(productList!!.get(0))) {
                                                        availableMerchandise.add(MerchandiseVM(getApplication(), productList!!.get(0), null))
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // too few available products: show none
                                if(availableMerchandise.size < COUNT_MERCHANDICE_PRODUCTS) {
                                    availableMerchandise.clear()
                                }
                                // For example, five available products give the first three in
                                // association order, while two were already cleared above and give
                                // an empty list.
                                ArrayList(availableMerchandise.take(COUNT_MERCHANDICE_PRODUCTS))
                            }
                            ).subscribeWith(merchandiseObserver())
                    )
                }else{
                    // With no associations, recommendations load immediately; otherwise
                    // merchandiseObserver starts them after its result or error.
                    RecommendationManager.getInstance().loadRecommendationForPartNumber(product.value?.partNumber, recommendationCollectionVM)
                }
            }
        }
    }

    internal fun merchandiseObserver(): BaseObserver<ArrayList<ViewType>> {
        return object : BaseObserver<ArrayList<ViewType>>(getApplication(), disposable) {
            override fun onError(e: Throwable) {
                super.onError(e)
                productsAlso.value = null
                // Recommendations still load when merchandise fails, so that error does not hide
                // them.
                RecommendationManager.getInstance().loadRecommendationForPartNumber(product.value?.partNumber, recommendationCollectionVM)
            }

            override fun onNext(merchandise: ArrayList<ViewType>) {
                productsAlso.value = merchandise
                RecommendationManager.getInstance().loadRecommendationForPartNumber(product.value?.partNumber, recommendationCollectionVM)
            }
        }
    }


    private fun loadArticleBenefit(benefitName: String, id: String?) {
        // Skipped when the session disables article benefits or the sku id is null.
        if (id != null && SessionManager.getInstance().isArticleBenefitEnabled) {
            ObservableBuilder.getInstance(getApplication())
                    .getArticleBenefit(benefitName, id)
                    .doOnSubscribe { }
                    .doFinally { }
                    ?.subscribeWith(benefitObserver(benefitName))
        }
    }

    private fun benefitObserver(benefitName: String): BaseObserver<Result<EspotData>> {
        return object : BaseObserver<Result<EspotData>>(getApplication(), disposable) {
            override fun onError(e: Throwable) {
                super.onError(e)
                productArticleBenefitText.value = null
            }

            override fun onNext(result: Result<EspotData>) {
                result.response()?.body()?.apply {
                    // Takes the first marketing text of the first activity of the espot whose name
                    // matches the requested benefit; a missing level anywhere gives null.
                    productArticleBenefitText.value = spotData?.firstOrNull() { it.eSpotName == benefitName }
                            ?.baseMarketingSpotActivityData
                            ?.firstOrNull()
                            ?.marketingContentDescription
                            ?.firstOrNull()?.marketingText
                } ?: run {
                    // A missing response or body clears the text instead of leaving the previous
                    // product's benefit.
                    productArticleBenefitText.value = null
                }
            }
        }
    }

}
