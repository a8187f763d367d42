/*
 * Deserializes the shipping-mode list with Gson and turns it into display rows. The nested classes
 * mirror the JSON: each mode has a code, a charge, and optional cash-on-delivery adjustments. The
 * fields have private setters, so only Gson's reflection fills them and other code can only read
 * them. shipModeVM is recomputed on every read and looks modes up by exact code string, producing
 * at most three rows in a fixed order: store pickup, DHL, then cash on delivery.
 */
package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import de.taltenex.R
import de.taltenex.view.viewmodels.ShipModeVM

class ShipModesData {
	
	class Charge {
		@Expose
		@SerializedName("code")
		var code: String? = null
			private set
		@Expose
		@SerializedName("amount")
		var amount: Float = 0.toFloat()
			private set
	}
	
	class PaymodeAdjustments {
		@Expose
		@SerializedName("StandardCOD")
		var standardCOD: ArrayList<Charge>? = null
			private set
	}
	
	class Modes {
		@Expose
		@SerializedName("code")
		var code: String? = null
			private set
		@Expose
		@SerializedName("paymodeAdjustments")
		var paymodeAdjustments: PaymodeAdjustments? = null
			private set
		@Expose
		@SerializedName("charge")
		var charge: Charge? = null
			private set
	}
	
	@Expose
	@SerializedName("shipModes")
	var shipModes: ArrayList<Modes>? = null
		private set
	
	/**
	 * Builds a new list on each access. Pickup is added only if it has a charge; DHL is added even
	 * without one.
	 */
	val shipModeVM: ArrayList<ShipModeVM>
		get() {
			val result = ArrayList<ShipModeVM>()
			var m: Modes? = null
			if (shipModes != null) {
				m = shipModes!!.find { it.code == "PickupInStore" }
			}
			if (m != null) {
				val c: Charge? = m.charge
				if (c != null) {
					result.add(ShipModeVM(R.string.pds_shipping_label_shopdelivery, c.amount))
				}
			}
			// If shipModes is null, m still holds the pickup result here, so the DHL branch reads
			// that mode instead.
			if (shipModes != null) {
				m = shipModes!!.find { it.code == "DHL Standard" }
			}
			if (m != null) {
				var cost: Float = 0f
				val c: Charge? = m.charge
				if (c != null) {
					cost = c.amount
				}
				
				// A DHL mode without a charge is still listed, with cost 0.
				result.add(ShipModeVM(R.string.pds_shipping_label_dhl, cost))
				val p: PaymodeAdjustments? = m.paymodeAdjustments
				if (p != null) {
					var ch: Charge? = null
					if (p.standardCOD != null) {
						ch = p.standardCOD!!.find { it.code == "DHL Standard Nachnahmegebühr" }
					}
					
					// cash on delivery costs the DHL charge plus the COD fee
					if (ch != null) {
						// For example, a DHL charge of 4.90 and a fee of 2.00 give a
						// cash-on-delivery row of 6.90, listed after the 4.90 DHL row.
						cost += ch.amount
						result.add(ShipModeVM(R.string.pds_shipping_label_cashOnDelivery, cost))
					}
				}
			}
			return result
		}
}
