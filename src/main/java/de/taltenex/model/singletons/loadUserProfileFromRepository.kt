/*
 * Hands profile loading to the manager, with the given customer repository as its source.
 */
package de.taltenex.model.singletons

import de.taltenex.features.customer.domain.repository.CustomerRepository

internal suspend fun loadUserProfileFromRepository(
  manager: SessionManager,
  repository: CustomerRepository,
) {
  manager.loadUserProfileData(customerRepository = repository)
}
