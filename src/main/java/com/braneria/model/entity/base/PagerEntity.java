package com.braneria.model.entity.base;

/**
 * Base of the paged list entities; each subclass carries its own page items.
 */
public class PagerEntity {
}
