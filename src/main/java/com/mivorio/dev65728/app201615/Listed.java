/*
 * Declares no members of its own and only extends ClassNamesProvider.
 */
package com.mivorio.dev65728.app201615;

public interface Listed extends ClassNamesProvider {
}
