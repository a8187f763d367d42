/*
 * Converts the remote page-navigation DTOs into domain models. A parent holds optional help and
 * legal sections, and each section maps its entries and button entries to `PageNavigationEntry`.
 * Entry links go through `toLinkAction`, while button URLs become external link actions.
 */
package de.taltenex.features.page_navigation.data.remote

import de.taltenex.features.common.data.remote.toHexColor
import de.taltenex.features.core.domain.data.model.LinkAction
import de.taltenex.features.core.domain.data.model.LinkActionType
import de.taltenex.features.page_navigation.data.remote.dto.ButtonNavigationDto
import de.taltenex.features.page_navigation.data.remote.dto.PageNavigationDto
import de.taltenex.features.page_navigation.data.remote.dto.PageNavigationEntryDto
import de.taltenex.features.page_navigation.data.remote.dto.PageNavigationParentDto
import de.taltenex.features.page_navigation.domain.model.PageNavigation
import de.taltenex.features.page_navigation.domain.model.PageNavigationEntry
import de.taltenex.features.page_navigation.domain.model.PageNavigationParent
import de.taltenex.features.themeworld.data.remote.mapper.toLinkAction

/**
 * `action` is null when the DTO has no link. The title is also the fallback text, the color is
 * converted only if present, and no notify or tracking data is passed.
 */
fun PageNavigationEntryDto.toPageNavigationEntry(): PageNavigationEntry = PageNavigationEntry(
    title = this.title,
    action = this.link?.toLinkAction(
        notifyDataDto = null,
        trackingInfo = null,
        color = this.color?.toHexColor(),
        fallbackText = this.title
    )
)

/**
 * Button entries always get an `EXTERNAL` action with `url`; the other three positional fields are
 * null.
 */
fun ButtonNavigationDto.toPageNavigationEntry(): PageNavigationEntry = PageNavigationEntry(
    title = this.title,
    action = LinkAction(
        LinkActionType.EXTERNAL,
        this.url,
        null,
        null,
        null,
        anchor = null
    )
)

/**
 * `buttonChildren` stays null, not empty, when the DTO has none.
 */
fun PageNavigationDto.toPageNavigation(): PageNavigation = PageNavigation(
    title = title,
    children = children.map { entry ->
        entry.toPageNavigationEntry()
    },
    buttonChildren = buttonChildren?.map { buttonChild ->
        buttonChild.toPageNavigationEntry()
    }
)

/**
 * Each section is mapped on its own, so a missing help or legal section stays null.
 */
fun PageNavigationParentDto.toPageNavigationParent(): PageNavigationParent = PageNavigationParent(
    help = this.help?.toPageNavigation(),
    legal = this.legal?.toPageNavigation()
)
