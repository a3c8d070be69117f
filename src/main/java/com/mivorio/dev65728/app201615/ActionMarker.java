/*
 * Interface with no members, so an implementing type gains only the type itself as a marker.
 */
package com.mivorio.dev65728.app201615;

public interface ActionMarker {
}
