/*
 * Declares an interface with no members, so implementing it adds no methods to a class.
 */
package com.vellador.xxm.ui.shared.listener;

public interface ItemClickListener {
}
