/*
 * A tier's display data, which is only its name.
 */
package com.rallarel.core;

public record TierDisplay(String name) {
}
