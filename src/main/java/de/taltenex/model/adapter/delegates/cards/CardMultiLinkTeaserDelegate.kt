package de.taltenex.model.adapter.delegates.cards

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.view.setTextOrHide
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.google.android.material.card.MaterialCardView

import de.taltenex.R
import de.taltenex.model.apimodel.TileModel
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.configuration.ScreenManager
import de.taltenex.view.viewmodels.MultiLinkTeaserVM
import de.taltenex.view.viewmodels.TileModelVM
import de.taltenex.view.viewmodels.ViewType
import de.taltenex.view.views.TileModelView

/**
 * Binds a multi-link teaser: a card with optional image or video, texts and a flexbox of tiles
 * laid out two per row. The card height grows with the number of tiles.
 */
class CardMultiLinkTeaserDelegate(clickListener : View.OnClickListener, cache: Cache?) : CardBaseDelegate(cache){
        var clickListener : View.OnClickListener = clickListener

    companion object {
        const val TILES_PER_ROW = 2
        const val MIN_TILES_TO_DISPLAY = 2
        const val NUMBER_OF_PADDING_SITES = 2
        const val PADDING_CORRECTION_VALUE_FLEXBOX = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val holder = NewsViewHolder(
            parent.inflate(
                R.layout.delegate_card_multi_link_teaser
            ), cache
        )

        // The listener is attached only once per holder. On bind, the item is stored in the click
        // area's tag, so the shared listener can tell which teaser was clicked.
        holder.multilinkteaserClickArea.setOnClickListener(clickListener)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if(holder !is NewsViewHolder || item !is MultiLinkTeaserVM) {
            return
        }

        // we use setTag for storing the VM of this view
        holder.itemView.tag = item
        // Holders are recycled, so this tag has to be reset on every bind, or a click would report
        // the previously bound item.
        holder.multilinkteaserClickArea.tag = item

        // background color of card
        val backgroundColor = Utils.getTitleColor(item.backgroundColor)
        holder.multilinkteaserBackground.setBackgroundColor(backgroundColor)

        // Title of Card
        holder.title.setTextOrHide(item.contentTitle)
        // Headline of Card
        holder.headline.setTextOrHide(item.contentHeadline)
        //Subline of multi link teaser
        holder.subline.setTextOrHide(item.contentSubline)
        // Button text for the details button
        holder.btnText.setTextOrHide(item.buttonText)

        // Image or video on top of card
        handleImageAndVideo(payloads, holder, item)

        handleTileModels(holder, item)

        holder.itemView.setCardBehavior(item.item?.target?.targetType)
    }

    /**
     * Handles tile models
     *
     * if we have at least one tile model we display the tiles,
     * if there are no tile models at all the Multi Link Teaser gets the normal card height
     *
     * depending on the numbers of tiles the height of the multi link tile items gets changed
     *
     * depending on tile items we
     *  - resize the flexbox height (tile items wrapper)
     *  - change card height (the whole MultiLinkTeaser Tile)
     *  - fill in the tiles
     *
     * @param holder   ViewHolder for the MultiLinkTeaser Tile
     * @param item: MultiLinkTeaserVM
     *
     */
    private fun handleTileModels(holder: NewsViewHolder, item: MultiLinkTeaserVM) {
        val context = holder.itemView.context
        val screenManager = ScreenManager(context)
        val multiLinkTeaserLayoutParams = holder.multilinkteaserBackground.layoutParams

        val divider = context.resources.getDimension(R.dimen.multiLinkDividerWidth).toInt()

        // calculate the padding - so you see a White Space between the tiles
        val numberOfGridPadding = NUMBER_OF_PADDING_SITES * context.resources.getDimension(R.dimen.grid_16).toInt()
        val measuredWidth = screenManager.screenWidth

        val tileModels = item.tileModels
        when {
            // This branch is taken only for a null or empty list. A single tile already goes to
            // the else branch, because isNotEmpty() is true for it.
            tileModels == null || !(tileModels.isNotEmpty() || tileModels.size >= MIN_TILES_TO_DISPLAY) -> {
                // An empty list leaves the current height untouched. Only a null list resets it to
                // the plain card height.
                if(tileModels == null) {
                    multiLinkTeaserLayoutParams.height = context.resources.getDimension(R.dimen.cardHeight).toInt()
                }
                // A recycled holder may still show tiles of another teaser; the card and the
                // flexbox go back to the layout's wrap_content.
                holder.tileModels.removeAllViews()
                updateMultiLinkTeaserCardHeight(ViewGroup.LayoutParams.WRAP_CONTENT, holder)
                updateMultiLinkTeaserTileModelsListHeight(ViewGroup.LayoutParams.WRAP_CONTENT, holder)
            }
            else -> {
                multiLinkTeaserLayoutParams.height = context.resources.getDimension(R.dimen.multiLinkTeaserCardHeight).toInt()

                val tileModelsIterator = item.tileModels
                if (tileModelsIterator != null) {
                    // This sizes the card and the flexbox from the tile count before any tile is
                    // added.
                    updateMultiLinkTeaserElementHeight(context, holder, tileModelsIterator.size)
                    // remove all children to avoid duplicates
                    holder.tileModels.removeAllViews()

                    tileModelsIterator.forEachIndexed { index, tileModelData ->
                        val isTwoRow = tileModelsIterator.size % TILES_PER_ROW > 0

                        // Example with a 1080 px screen, grid padding 2 * 48 and a 3 px divider:
                        // half tiles are (1080 - 3 - 96) / 2 - 1 = 489 px, and a lone last tile is
                        // 984 px.
                        val tileModelWidth = when {
                            isTwoRow && (tileModelsIterator.lastIndex == index) -> {
                                // the last single tile gets the whole row
                                (measuredWidth - numberOfGridPadding)
                            }
                            // else all tiles get flexible width - we reduce with given values e.g. dimen
                            else ->
                                // tiles get cut by one pixel to fill in the white divider line
                                (measuredWidth - divider - numberOfGridPadding) / TILES_PER_ROW - PADDING_CORRECTION_VALUE_FLEXBOX
                        }

                        val tileModel = buildNewTileModelView(context, tileModelData, item, tileModelWidth)
                        holder.tileModels.run {
                            // WRAP lets two half-width tiles share a row, and a full-width tile
                            // start its own. SPACE_BETWEEN pushes the pair to the edges, so the
                            // leftover width shows as the divider.
                            flexWrap = FlexWrap.WRAP
                            justifyContent = JustifyContent.SPACE_BETWEEN
                            addView(tileModel)
                        }
                    }
                }
                // Returning here skips the reassignment below. This branch has already applied its
                // sizes through the update helpers.
                return
            }
        }
        // This is only reached for a null or empty tile list.
        holder.multilinkteaserBackground.layoutParams = multiLinkTeaserLayoutParams
    }

    /**
     * builds a Tile from TitleModelVM/TitleModel
     *
     * @param context       context
     * @param tileModelData given data for building a tile
     */
    private fun buildNewTileModelView(context: Context, tileModelData: TileModel, item: MultiLinkTeaserVM, elementWidth: Int) : TileModelView {
        // Tiles use the card's background colour when no tile colour is set.
        val tileModelVM = TileModelVM(tileModelData, item.tileBackgroundColor ?: item.backgroundColor)
        return TileModelView(context, tileModelVM, elementWidth).apply {
            // The tile's own VM is stored in its tag. The shared listener can then tell a tile
            // click from a click on the card area.
            tag = tileModelVM
            setOnClickListener(clickListener)
        }
    }

    /**
     * resize NewsViewHolder.multiLinkTeaserCardView and the tile models flexbox
     */
    private fun updateMultiLinkTeaserElementHeight(context: Context, holder: NewsViewHolder, numberOfTileModels: Int) {
        val sizeTileModel = context.resources.getDimension(R.dimen.tileModelHeight).toInt()
        val multiLinkTeaserCardViewHeight = context.resources.getDimension(R.dimen.multiLinkTeaserCardHeight).toInt()
        val dividerHeight = context.resources.getDimension(R.dimen.multiLinkDividerHeight).toInt()

        // Each full row adds one tile height and one divider height, and an odd count adds one
        // more such row. Example: 5 tiles, tile 100, divider 4 gives 2 * 100 + 2 * 4 + 100 + 4 =
        // 312.
        val flexboxHeight = (sizeTileModel * (numberOfTileModels / TILES_PER_ROW)) + (dividerHeight * (numberOfTileModels / TILES_PER_ROW)).let{ value ->
            if (numberOfTileModels % TILES_PER_ROW > 0) {
                value + sizeTileModel + dividerHeight
            } else {
                value
            }
        }

        // results in the total height of the multi link Teaser
        val multiLinkTeaserHeight = multiLinkTeaserCardViewHeight + flexboxHeight
        updateMultiLinkTeaserCardHeight(multiLinkTeaserHeight, holder)

        // set MultiLinkTeaserTileList height to the flexbox height,
        // with an odd number of tiles the last one takes a whole row
        updateMultiLinkTeaserTileModelsListHeight(flexboxHeight, holder)
    }


    /**
     * update MultiLinkTeaserCard View with a new height
     */
    private fun updateMultiLinkTeaserCardHeight(newDimension: Int, holder: NewsViewHolder) {
        val paramsMultiLinkTeaserCardView = holder.multiLinkTeaserCardView.layoutParams
        paramsMultiLinkTeaserCardView.height = newDimension
        // The params are assigned back so the view requests a new layout with the changed height.
        holder.multiLinkTeaserCardView.layoutParams = paramsMultiLinkTeaserCardView
    }

    /**
     * update MultiLinkTeaserTileList View (flexbox) with the newDimension value
     */
    private fun updateMultiLinkTeaserTileModelsListHeight(newDimension: Int, holder: NewsViewHolder) {
        val paramsMultiLinkTeaserTileItems = holder.tileModels.layoutParams
        paramsMultiLinkTeaserTileItems.height = newDimension
        holder.tileModels.layoutParams = paramsMultiLinkTeaserTileItems
    }

    class NewsViewHolder(view: View, cache: Cache?) : CardBaseViewHolder(view, cache) {
        val multiLinkTeaserCardView: MaterialCardView = view.findViewById(R.id.MTL_CardView)
        val title: TextView = view.findViewById(R.id.MLT_Title)
        val headline: TextView = view.findViewById(R.id.headerContent)
        val subline: TextView = view.findViewById(R.id.MLT_Subline)
        val multilinkteaserBackground: ConstraintLayout = view.findViewById(R.id.MLT_Background)
        val multilinkteaserClickArea: View = view.findViewById(R.id.MLT_ClickArea)
        val btnText: TextView = view.findViewById(R.id.MLT_BtnText)
        val tileModels: FlexboxLayout = view.findViewById(R.id.tileModels)
    }
}
