/*
 * Groups the services the bonus card presentation code needs, so they travel together as one
 * immutable value.
 */
package de.taltenex.features.bonuscard.presentation

import de.taltenex.data.delegate.DeeplinkHandlerInterface
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository
import de.taltenex.model.singletons.SessionManager

internal data class BonusCardDependencies(
  val sessionManager: SessionManager,
  val customerLoginDataRepository: CustomerLoginDataRepository,
  val deeplinkHandler: DeeplinkHandlerInterface,
  val tracker: BonusCardTracker = BonusCardTracker(),
)
