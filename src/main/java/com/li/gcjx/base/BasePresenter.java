package com.li.gcjx.base;

/**
 * Common parent of the presenters.
 */
public abstract class BasePresenter {
}
