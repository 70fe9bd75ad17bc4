/*
 * Empty view contract held by EvaluatePresenter; it declares no callbacks.
 */
package com.raltalix.cctsjd.order.interfaces;

public interface IEvaluate {
}
