/*
 * Holds the expire_date value that Gson reads from a JSON config, kept as an unparsed string.
 */
package de.taltenex.model.apimodel.promotionCodes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PromotionCodeRemoteConfig(@SerializedName("expire_date")
                                @Expose
                                var expireDate: String? = null)
