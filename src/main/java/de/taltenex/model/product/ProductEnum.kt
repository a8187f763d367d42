/*
 * Common contract that lets product enums expose a readable displayName string.
 */
package de.taltenex.model.product

interface ProductEnum {
    val displayName: String
}
