/*
 * Builds the body of a product card inside a constraint layout by emitting Compose UI nodes
 * directly through the Composer. On each pass that is not skipped it resets the layout scope and
 * creates its refs. It then nests an outer box (image constraint, card semantics), an inner column
 * with the optional image box and a hidden color row, and an optional label row after the column.
 * An optional sustainable column and a favorite column follow, each constrained to its own ref.
 * Remembered lambdas are read from composer slots in a fixed order, and a SideEffect hands scope,
 * start, end and channel to ProductWidgetConstraintLayoutEffect after the pass.
 */
package de.taltenex.features.product_list.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment

import de.taltenex.R
import de.taltenex.features.product.domain.model.Product
import de.taltenex.features.product_list.presentation.favorite.ProductFavoriteWidget
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem

import kotlinx.coroutines.channels.Channel

/**
 * Content lambda passed to a constraint layout as Function2<Composer, Int, Unit>. contentTracker,
 * compositionSource, scope, channel, start and end are layout state shared with the caller.
 * onEvent, themeWorldItem and the two display flags drive what is drawn.
 */
class ProductWidgetConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val onEvent: (ProductWidgetEvent) -> Unit,
    private val themeWorldItem: ThemeWorldItem,
    private val displaySustainable: Boolean,
    private val displayColors: Boolean,
) : Function2<Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer allows skipping, the whole
        // group is skipped and the previous output stays in place.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -74958949,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)",
                )
            }
            // Writes contentTracker on every pass that is not skipped, so observers of that state
            // can see that the content ran. Whether an equal Unit write notifies them depends on
            // the policy chosen where the state is created.
            contentTracker.value = Unit
            // Only an Unknown source is replaced, so a source recorded earlier by other code is
            // kept.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // The scope is reset before createRefs so that each pass creates the refs afresh in
            // the same order and the constraints keep matching the same ref positions.
            scope.reset()
            composer.startReplaceGroup(-1140286802)
            val refs = scope.createRefs()
            val component1 = refs.component1()
            val component2 = refs.component2()
            // The third ref is created but not kept, so component4 stays the fourth ref.
            refs.component3()
            val component4 = refs.component4()
            val modifier: Modifier = Modifier
            // changed compares onEvent by equality, while changedInstance compares themeWorldItem
            // by identity. A new but equal item object still rebuilds the semantics block.
            val semanticsChanged = composer.changed(onEvent) or composer.changedInstance(themeWorldItem)
            // rememberedValue reads the composer's slots in call order. Every remember in this
            // method must run in the same order on each pass, and adding or moving one shifts
            // which value each later read gets.
            var semanticsBlock = composer.rememberedValue()
            if (semanticsChanged || semanticsBlock == Composer.Empty) {
                semanticsBlock = generateProductWidgetSemantics(onEvent, themeWorldItem)
                composer.updateRememberedValue(semanticsBlock)
            }
            val semanticsModifier = modifier.semantics(
                true,
                semanticsBlock as SemanticsPropertyReceiver.() -> Unit,
            )
            // No key is checked, so the image constraint lambda is built only on the first
            // composition and reused afterwards.
            var imageConstraint = composer.rememberedValue()
            if (imageConstraint == Composer.Empty) {
                imageConstraint = generateProductWidgetConstrainAction()
                composer.updateRememberedValue(imageConstraint)
            }
            val modifier2 = with(scope) {
                semanticsModifier.constrainAs(
                    component1,
                    imageConstraint as ConstrainScope.() -> Unit,
                )
            }
            // Box policy for the outer node: children without their own alignment sit at the
            // bottom center.
            val maxIntrinsicWidthMeasureBlock = maybeCachedBoxMeasurePolicy(Alignment.BottomCenter, false)
            val currentCompositeKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier2)
            val factory = ComposeUiNode.Constructor
            // invalidApplier throws, so node creation stops at once if no applier is attached.
            if (composer.applier == null) {
                invalidApplier()
            }
            // A new node is created only while inserting. On later passes the existing node is
            // reused and only the setters below update it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(
                maxIntrinsicWidthMeasureBlock,
                ComposeUiNode.SetMeasurePolicy,
            )
            updater.set(
                currentCompositionLocalMap,
                ComposeUiNode.SetResolvedCompositionLocals,
            )
            val setBlock = ComposeUiNode.SetCompositeKeyHash
            // The key hash is pushed to the node only on insert or when it differs from the
            // remembered copy, which avoids re-applying an unchanged hash.
            if (composer.inserting ||
                composer.rememberedValue() != currentCompositeKeyHash
            ) {
                composer.updateRememberedValue(currentCompositeKeyHash)
                composer.apply(currentCompositeKeyHash, setBlock)
            }
            updater.set(
                materialized,
                ComposeUiNode.SetModifier,
            )
            // Inner column: children are stacked toward the bottom and centered horizontally. It
            // takes the plain Modifier, so constraints and semantics stay on the outer box.
            val measureBlock = columnMeasurePolicy(
                Arrangement.Bottom,
                Alignment.CenterHorizontally,
                composer,
                54,
            )
            val currentCompositeKeyHash2 = composer.compoundKeyHash
            val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
            val materialized2 = composer.materializeModifier(modifier)
            val factory2 = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory2)
            } else {
                composer.useNode()
            }
            val updater2 = Updater<ComposeUiNode>(composer)
            updater2.set(
                measureBlock,
                ComposeUiNode.SetMeasurePolicy,
            )
            updater2.set(
                currentCompositionLocalMap2,
                ComposeUiNode.SetResolvedCompositionLocals,
            )
            val setBlock2 = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting ||
                composer.rememberedValue() != currentCompositeKeyHash2
            ) {
                composer.updateRememberedValue(currentCompositeKeyHash2)
                composer.apply(currentCompositeKeyHash2, setBlock2)
            }
            updater2.set(
                materialized2,
                ComposeUiNode.SetModifier,
            )
            // themeWorldItem must be a Product. Any other item makes this cast throw
            // ClassCastException.
            val product = themeWorldItem as Product
            // The image box is emitted only when images is non-empty, which also keeps
            // images.first() below from throwing.
            if (product.images.isNotEmpty()) {
                composer.startReplaceGroup(-534213948)
                val imageDescription: String
                // Example: name "Shirt" and color label "Blue" give "Shirt", a space, the
                // localized delimiter text, a space, then "Blue".
                if (product.color != null) {
                    composer.startReplaceGroup(-534164162)
                    imageDescription = product.name + " " + stringResource(
                        R.string.pds_a11y_colorview_name_color_delimiter,
                        composer,
                        6,
                    ) + " " + product.color!!.label
                    composer.endReplaceGroup()
                } else {
                    // The empty group with its own key keeps the slot structure distinct between
                    // the color and no-color branches.
                    composer.startReplaceGroup(-533984827)
                    composer.endReplaceGroup()
                    imageDescription = product.name
                }
                val id: Int
                // displayColors chooses between the product cell height and the recommendation
                // cell height for the image area.
                if (displayColors) {
                    composer.startReplaceGroup(-2095428277)
                    id = R.dimen.product_cell_image_height
                } else {
                    composer.startReplaceGroup(-2095426186)
                    id = R.dimen.product_reco_cell_image_height
                }
                val imageHeight =
                    dimensionResource(
                        id,
                        composer,
                        6,
                    )
                // Closes whichever group was opened in the displayColors branch above.
                composer.endReplaceGroup()
                // requiredHeight fixes the image box height even if the incoming constraints ask
                // for another size.
                val modifier5 = Modifier.requiredHeight(imageHeight)
                val measureBlock2 = maybeCachedBoxMeasurePolicy(Alignment.BottomEnd, false)
                val currentCompositeKeyHash3 = composer.compoundKeyHash
                val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
                val modifier6 = composer.materializeModifier(modifier5)
                val factory3 = ComposeUiNode.Constructor
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory3)
                } else {
                    composer.useNode()
                }
                val updater3 = Updater<ComposeUiNode>(composer)
                updater3.set(
                    measureBlock2,
                    ComposeUiNode.SetMeasurePolicy,
                )
                updater3.set(
                    currentCompositionLocalMap3,
                    ComposeUiNode.SetResolvedCompositionLocals,
                )
                val setBlock3 = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting ||
                    composer.rememberedValue() != currentCompositeKeyHash3
                ) {
                    composer.updateRememberedValue(currentCompositeKeyHash3)
                    composer.apply(currentCompositeKeyHash3, setBlock3)
                }
                updater3.set(
                    modifier6,
                    ComposeUiNode.SetModifier,
                )
                // The first image's altText is preferred. The built name/color description is used
                // only when that altText is null.
                ProductImageWidget(
                    Modifier,
                    (product.images.firstOrNull()?.altText ?: imageDescription),
                    product.images.first(),
                    composer,
                    6,
                )
                // The badge has no alignment of its own, so the box policy puts it at the bottom
                // end, lifted 19dp by its bottom padding.
                ProductBadgeWidget(
                    Modifier.padding(0.dp, 0.dp, 0.dp, 19.dp),
                    product.availability,
                    composer,
                    6,
                    0,
                )
                // Ends the image box node. The following content goes back into the inner column.
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-532972336)
                composer.endReplaceGroup()
            }
            // Semantics for the hidden color row are remembered once, with no key.
            var colorRowSemantics = composer.rememberedValue()
            if (colorRowSemantics == Composer.Empty) {
                colorRowSemantics = generateProductColorRowSemantics()
                composer.updateRememberedValue(colorRowSemantics)
            }
            // Invisible row that only reserves the space of the color row
            val colorRowModifier = Modifier
                .alpha(0f)
                .semantics(
                    false,
                    colorRowSemantics as SemanticsPropertyReceiver.() -> Unit,
                )
            // Placeholder color row with 2dp spacing along the row and 4dp between wrapped lines,
            // centered on the main axis.
            FlowRow(
                colorRowModifier,
                null,
                MainAxisAlignment.Center,
                2.dp,
                null,
                4.dp,
                null,
                productColorRowPlaceholder,
                composer,
                12782976,
                82,
            )
            // Ends the inner column opened earlier. The label row below therefore becomes a child
            // of the outer box, not of the column.
            composer.endNode()
            // The label row is emitted only when the product has labels. Otherwise an empty group
            // keeps the slot structure consistent.
            if (product.labels.isNotEmpty()) {
                composer.startReplaceGroup(-1152798335)
                FlowRow(
                    null,
                    null,
                    MainAxisAlignment.Center,
                    2.dp,
                    null,
                    4.dp,
                    null,
                    rememberComposableLambda(
                        242809041,
                        true,
                        { labelComposer: Composer, labelChanged: Int ->
                            if ((labelChanged and 3) == 2 && labelComposer.skipping) {
                                labelComposer.skipToGroupEnd()
                            } else {
                                // Index loop over labels: each label gets its own replace group
                                // and ProductLabelWidget call, in list order.
                                val labels = product.labels
                                var labelIndex = 0
                                val size = labels.size
                                while (labelIndex < size) {
                                    val label = labels[labelIndex]
                                    labelComposer.startReplaceGroup(-0x6c98c6e7)
                                    ProductLabelWidget(
                                        label,
                                        labelComposer,
                                        8,
                                    )
                                    labelComposer.endReplaceGroup()
                                    labelIndex++
                                }
                            }
                        },
                        composer,
                        54,
                    ),
                    composer,
                    12782976,
                    83,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1152345146)
                composer.endReplaceGroup()
            }
            // Ends the outer box node, so the following nodes are direct children of the
            // constraint layout.
            composer.endNode()
            // When displaySustainable is false, no node is constrained to component2.
            if (displaySustainable) {
                composer.startReplaceGroup(-1137086239)
                val sustainableDescription: String =
                    stringResource(
                        R.string.badge_a11y_sustainable,
                        composer,
                        6,
                    )
                // The semantics block is rebuilt when the item instance changes or the localized
                // sustainable text changes, for example after a locale change.
                val sustainableChanged =
                    composer.changedInstance(themeWorldItem) or composer.changed(sustainableDescription)
                var sustainableSemantics = composer.rememberedValue()
                if (sustainableChanged || sustainableSemantics == Composer.Empty) {
                    val block: SemanticsPropertyReceiver.() -> Unit = {
                        generateProductSustainable(this, themeWorldItem, sustainableDescription)
                    }
                    sustainableSemantics = block
                    composer.updateRememberedValue(sustainableSemantics)
                }
                // fillMaxWidth is applied after semantics and before the constraint, so the column
                // spans the width its constraint allows.
                val modifier7 = Modifier.semantics(
                    true,
                    sustainableSemantics as SemanticsPropertyReceiver.() -> Unit,
                ).fillMaxWidth()
                // The sustainable constraint lambda is remembered once, with no key.
                var sustainableConstraint = composer.rememberedValue()
                if (sustainableConstraint == Composer.Empty) {
                    sustainableConstraint = generateProductWidgetSustainableConstraint()
                    composer.updateRememberedValue(sustainableConstraint)
                }
                val modifier8 = with(scope) {
                    modifier7.constrainAs(
                        component2,
                        sustainableConstraint as ConstrainScope.() -> Unit,
                    )
                }
                // Column policy for the sustainable area: children start at the top-left.
                val measureBlock3 = columnMeasurePolicy(
                    Arrangement.Top,
                    Alignment.Start,
                    composer,
                    48,
                )
                val currentCompositeKeyHash4 = composer.compoundKeyHash
                val currentCompositionLocalMap4 = composer.currentCompositionLocalMap
                val modifier9 = composer.materializeModifier(modifier8)
                val factory4 = ComposeUiNode.Constructor
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory4)
                } else {
                    composer.useNode()
                }
                val updater4 = Updater<ComposeUiNode>(composer)
                updater4.set(
                    measureBlock3,
                    ComposeUiNode.SetMeasurePolicy,
                )
                updater4.set(
                    currentCompositionLocalMap4,
                    ComposeUiNode.SetResolvedCompositionLocals,
                )
                val setBlock4 = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting ||
                    composer.rememberedValue() != currentCompositeKeyHash4
                ) {
                    composer.updateRememberedValue(currentCompositeKeyHash4)
                    composer.apply(currentCompositeKeyHash4, setBlock4)
                }
                updater4.set(
                    modifier9,
                    ComposeUiNode.SetModifier,
                )
                // The column is still emitted for non-sustainable products, only without the icon.
                // Its semantics and constraint stay in place.
                if (product.sustainable) {
                    composer.startReplaceGroup(680511867)
                    // The icon has a null content description. Its accessible meaning comes from
                    // the semantics set on the enclosing column.
                    androidx.compose.foundation.Image(
                        painterResource(
                            R.drawable.ic_objects_sustainable,
                            composer,
                            6,
                        ),
                        null,
                        Modifier,
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        48,
                        124,
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(680727131)
                    composer.endReplaceGroup()
                }
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1136030100)
                composer.endReplaceGroup()
            }
            // Favorite column: full width, children aligned to the end. It is bound to component4
            // through a constraint remembered once.
            val modifier10 = Modifier.fillMaxWidth()
            var favoriteConstraint = composer.rememberedValue()
            if (favoriteConstraint == Composer.Empty) {
                favoriteConstraint = generateProductFavoriteWidgetConstraint()
                composer.updateRememberedValue(favoriteConstraint)
            }
            val modifier11 = with(scope) {
                modifier10.constrainAs(
                    component4,
                    favoriteConstraint as ConstrainScope.() -> Unit,
                )
            }
            val measureBlock4 = columnMeasurePolicy(
                Arrangement.Top,
                Alignment.End,
                composer,
                48,
            )
            val currentCompositeKeyHash5 = composer.compoundKeyHash
            val currentCompositionLocalMap5 = composer.currentCompositionLocalMap
            val modifier12 = composer.materializeModifier(modifier11)
            val factory5 = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory5)
            } else {
                composer.useNode()
            }
            val updater5 = Updater<ComposeUiNode>(composer)
            updater5.set(
                measureBlock4,
                ComposeUiNode.SetMeasurePolicy,
            )
            updater5.set(
                currentCompositionLocalMap5,
                ComposeUiNode.SetResolvedCompositionLocals,
            )
            val setBlock5 = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting ||
                composer.rememberedValue() != currentCompositeKeyHash5
            ) {
                composer.updateRememberedValue(currentCompositeKeyHash5)
                composer.apply(currentCompositeKeyHash5, setBlock5)
            }
            updater5.set(
                modifier12,
                ComposeUiNode.SetModifier,
            )
            // The favorite widget gets the cast product and the same onEvent callback that the
            // card semantics use.
            ProductFavoriteWidget(
                product,
                onEvent,
                composer,
                0,
            )
            composer.endNode()
            // Closes the replace group opened right after scope.reset().
            composer.endReplaceGroup()
            // The effect object is rebuilt only when the scope or channel instance changes. start
            // and end are captured at that moment.
            val effectChanged = composer.changedInstance(scope) or composer.changedInstance(channel)
            var effect = composer.rememberedValue()
            if (effectChanged || effect == Composer.Empty) {
                effect = ProductWidgetConstraintLayoutEffect(
                    scope,
                    start,
                    end,
                    channel,
                )
                composer.updateRememberedValue(effect)
            }
            // SideEffect runs the remembered effect after every composition of this content that
            // gets applied.
            SideEffect(
                effect as () -> Unit,
                composer,
                0,
            )
            // Matches traceEventStart above, so tracing brackets exactly one content pass.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
