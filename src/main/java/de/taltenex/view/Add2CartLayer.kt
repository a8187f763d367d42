/*
 * Shows a bottom sheet with a title, a to-cart button and a product recommendation widget.
 * newInstance puts the title and the product's part number in the arguments and sets the callbacks
 * as fields. onViewCreated makes the sheet's container transparent, opens it fully expanded and
 * adds a white rounded background. It then wires the close buttons to tracking and dismissal and
 * hands the to-cart button to clickListener. Last, it asks the view model to load recommendations
 * for the part number and renders its state in Compose. When the view is destroyed the callbacks
 * are cleared, and the dismiss listener fires once when the sheet closes.
 */
package de.taltenex.view

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.databinding.ViewAdd2cartLayerBinding
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.product.domain.model.ProductDetail
import de.taltenex.features.recommendation.presentation.RecommendationViewModel
import de.taltenex.features.recommendation.presentation.RecommendationWidget
import de.taltenex.model.tracking.TrackingHelper
import javax.inject.Inject

/**
 * Bottom sheet shown after an add-to-cart. The callbacks are plain fields set by newInstance and
 * are not in the arguments bundle, so an instance recreated by the system starts without them and
 * closes at once.
 */
@AndroidEntryPoint
class Add2CartLayer : Hilt_Add2CartLayer() {
    private var _binding: ViewAdd2cartLayerBinding? = null
    /**
     * Only valid after onCreateView has set _binding; reading it earlier throws through the !!.
     */
    private val binding get() = _binding!!
    var clickListener: View.OnClickListener? = null
    /**
     * A no-op default keeps the type non-null, so the widget can always be handed a handler.
     */
    var onEvent: (Event) -> Unit = {}
    var onDismissListener: (() -> Unit)? = null

    /**
     * viewModels() scopes the view model to this fragment, so it lives as long as the layer.
     */
    val viewModel: Add2CartViewModel by viewModels()

    @Inject
    lateinit var trackingHelper: TrackingHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore), the layer has lost its callbacks, so
        // its to-cart button and events would do nothing.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ViewAdd2cartLayerBinding.inflate(inflater, container, false)
        return binding.root
    }


    private fun initCloseButtons() {
        binding.addToCartLayerBtnClose.setOnClickListener {
            // Each close button sends its own fixed label before dismissing, so tracking tells the
            // two exits apart.
            trackingHelper.trackAdd2CartLayer("Weiter_Shoppen")
            this.dismiss()
        }
        binding.bottomSheetClose.setOnClickListener {
            trackingHelper.trackAdd2CartLayer("Schließen")
            this.dismiss()
        }
    }

    private fun setColors() {
        binding.root.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
        // getDrawable may return null; the ?. then skips the tint, and both backgrounds below are
        // cleared.
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.large_round_top_border)
        drawable?.setTint(
            ContextCompat.getColor(requireContext(), R.color.taltenex_white)
        )
        binding.bottomSheetContainer.background = drawable
        binding.fragmentHistoryMenuBottom.background = drawable
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the caller's lambdas here keeps the fragment from holding them once its view is
        // gone.
        clickListener = null
        onEvent = {}
        onDismissListener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is cleared right after it runs, so a repeated onDismiss does not call it
        // twice.
        onDismissListener?.invoke()
        onDismissListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet's container must be cleared to transparent so the rounded corners of the
        // drawable show through.
        val parent = view.parent as View
        parent.backgroundTintMode = PorterDuff.Mode.CLEAR
        parent.backgroundTintList = ColorStateList.valueOf(Color.Transparent.toArgb())
        parent.setBackgroundColor(Color.Transparent.toArgb())
        // BottomSheetBehavior.from throws unless the parent's layout params carry a
        // BottomSheetBehavior.
        val behavior = BottomSheetBehavior.from(parent)
        // Together with STATE_EXPANDED, the sheet opens at full height, and dragging down hides it
        // instead of stopping at a peek height.
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        setColors()
        initCloseButtons()

        binding.sheetTitle.text = arguments?.getString(ADD2CART_LAYER_TITLE)
        // The listener gets the layer back through the clicked view's tag.
        binding.addToCartLayerBtnToCart.tag = this
        // If newInstance was given null, the button stays without a listener.
        binding.addToCartLayerBtnToCart.setOnClickListener(clickListener)
        // With no part number argument nothing is loaded, and the widget keeps the view model's
        // initial state.
        arguments?.getString(ADD2CART_LAYER_PART_NUMBER)?.also { partNumber ->
            viewModel.loadRecommendationForPartNumber(partNumber)
        }
        with(binding.composeView) {
            // The composition is disposed with the fragment's view lifecycle, not with the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state = viewModel.recommendation.collectAsState()
                // hasData is rebuilt from the list: an empty product list gives false, whatever
                // else the state holds.
                RecommendationWidget(
                        state = RecommendationViewModel.RecommendationState(
                            isLoading = state.value.isLoading,
                            hasData = state.value.products.isNotEmpty(),
                            title = state.value.title,
                            products = state.value.products,
                        ),
                        onEvent = onEvent
                    )

            }
        }
    }

    companion object {
        private const val ADD2CART_LAYER_TITLE = "ADD2CART_LAYER_TITLE"
        private const val ADD2CART_LAYER_PART_NUMBER = "ADD2CART_LAYER_PART_NUMBER"
        /**
         * Only the title and product.partNumber go into the bundle; the rest of the product is not
         * kept.
         */
        fun newInstance(title: String, product: ProductDetail, clickListener: View.OnClickListener?, onEvent: (Event) -> Unit, onDismissListener: (() -> Unit)? = null): Add2CartLayer {
            val dialog = Add2CartLayer()
            val args = Bundle()
            args.putString(ADD2CART_LAYER_TITLE, title)
            args.putString(ADD2CART_LAYER_PART_NUMBER, product.partNumber)
            dialog.arguments = args
            dialog.clickListener = clickListener
            dialog.onEvent = onEvent
            dialog.onDismissListener = onDismissListener

            return dialog
        }
    }
}
