/*
 * Holds FAQ data and the FAQ page view models in memory through one shared instance.
 * createInstance must run first, because reading instance before then throws; repeated
 * createInstance calls keep the existing instance.
 */
package de.taltenex.model.singletons

import de.taltenex.model.apimodel.faq.Faq
import de.taltenex.view.viewmodels.ViewType

class MemoryStorageManager private constructor() {
    var faqs: ArrayList<Faq>? = null
    var faqPageVMs: ArrayList<ViewType> = arrayListOf()

    companion object {
        private var sInstance: MemoryStorageManager? = null

        /**
         * Create singleton instance.
         */
        internal fun createInstance() {
            if (sInstance == null) {
                sInstance = MemoryStorageManager()
            }
        }

        @get:Synchronized
        val instance: MemoryStorageManager
            get() = sInstance!!
    }
}
