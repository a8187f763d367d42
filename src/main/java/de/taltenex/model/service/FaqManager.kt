/*
 * Loads FAQ data into the process-wide MemoryStorageManager cache and reports progress to a
 * FaqListener. loadFaqs signals start, then either completes at once from a non-empty cache or
 * subscribes to the backend observable. The observer filters and stores the response and signals
 * completion or failure. Page view models are shared state in the same cache that callers append
 * to and reset.
 */
package de.taltenex.model.service

import android.content.Context

import de.taltenex.model.apimodel.faq.Faq
import de.taltenex.model.apimodel.faq.FaqPage
import de.taltenex.model.backend.BaseObserver
import de.taltenex.model.backend.ObservableBuilder
import de.taltenex.model.singletons.MemoryStorageManager
import de.taltenex.model.utils.listener.FaqListener
import de.taltenex.view.viewmodels.ViewType

import io.reactivex.disposables.CompositeDisposable

import retrofit2.adapter.rxjava2.Result

class FaqManager(val listener: FaqListener, context: Context) {

    private val disposables = CompositeDisposable()
    /**
     * The application context is kept so that a long-lived subscription does not hold an Activity.
     */
    private val appContext = context.applicationContext

    fun getFaqs(): ArrayList<Faq>? {
        return MemoryStorageManager.instance.faqs
    }

    fun getFaqPageVMs(): ArrayList<ViewType> {
        return MemoryStorageManager.instance.faqPageVMs
    }

    fun loadFaqs() {
        listener.onFaqLoadingStart()
        // A cache that already has FAQs is never refreshed here. Only a null or empty list
        // triggers a request.
        if (MemoryStorageManager.instance.faqs == null || MemoryStorageManager.instance.faqs!!.isEmpty()) {
            val observable = ObservableBuilder.getInstance(appContext).loadFaq()
            disposables.add(observable.subscribeWith(getFaqObserver()))
        } else {
            listener.onFaqLoadingCompleted()
        }
    }

    fun resetOpenedFaqPages() {
        MemoryStorageManager.instance.faqPageVMs = ArrayList()
    }

    fun addFaqPageVMs(faqPageVM: ViewType) {
        MemoryStorageManager.instance.faqPageVMs.add(faqPageVM)
    }

    /**
     * A null name yields an empty list and an unknown name yields null, so neither calls the
     * action. The whole page is passed, including entries that failed the filter.
     */
    fun executeOnFilteredEntriesByFaqName(name: String?, action: (page: FaqPage) -> Unit) {
        getFilteredEntriesByFaqName(name)?.forEach { page ->

            val entries = page.faqEntries?.filter { entry ->
                !entry.question.isNullOrBlank() && !entry.answer.isNullOrBlank()
            }

            if (!page.name.isNullOrBlank() && !entries.isNullOrEmpty()) {
                action(page)
            }
        }
    }

    private fun getFilteredEntriesByFaqName(name: String?): ArrayList<FaqPage>? {
        if (name == null) {
            return ArrayList()
        }
        val faq = getFaqs()?.find { it.name == name }
        return faq?.faqPages
    }

    private fun getFaqObserver(): BaseObserver<Result<ArrayList<Faq>>> {
        return object : BaseObserver<Result<ArrayList<Faq>>>(appContext, disposables) {
            override fun onNext(t: Result<ArrayList<Faq>>) {
                // A null response or body, as in an error wrapped by Result, reports failure and
                // leaves the cache unchanged.
                t.response()?.body()?.let {
                    MemoryStorageManager.instance.faqs = filterResult(it)
                    listener.onFaqLoadingCompleted()
                } ?: listener.onFaqLoadingFailed()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                listener.onFaqLoadingFailed()
            }
        }
    }

    /**
     * Keeps a FAQ only if it has a name and at least one named page with an entry whose question
     * and answer are non-empty. The pages themselves are not trimmed: pages A (no valid entry) and
     * B (one valid entry) are both kept.
     */
    private fun filterResult(faqs: ArrayList<Faq>): ArrayList<Faq> {
        val filteredFaqs = faqs.filter { faq ->
            val pages = faq.faqPages

            !faq.name.isNullOrBlank() && !pages.isNullOrEmpty()
        }

        return ArrayList(filteredFaqs.filter {
            val pages = it.faqPages?.filter {
                val entries = it.faqEntries?.filter {
                    !it.answer.isNullOrEmpty() && !it.question.isNullOrEmpty()
                }

                !it.name.isNullOrBlank() && !entries.isNullOrEmpty()
            }

            !pages.isNullOrEmpty()
        })
    }
}
