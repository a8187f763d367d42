/*
 * Declares the public class FeedItemDataUtil in the API model package.
 */
package de.taltenex.model.apimodel;

public class FeedItemDataUtil {
}
