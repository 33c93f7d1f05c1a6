/*
 * Interface with no members, so implementing it adds no methods to a type.
 */
package com.vellador.xxm.ui.user.photo;

public interface PhotoMarker {
}
