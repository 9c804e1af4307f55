/*
 * Three display states for a list screen, turned into text by FunLoadingStateView.
 */
package com.norradex.base.common;

public enum LoadingState {
    LOADING, NO_DATA, SUCCESS
}
