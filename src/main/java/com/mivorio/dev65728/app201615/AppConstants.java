/*
 * Declares an empty final class that holds no members.
 */
package com.mivorio.dev65728.app201615;

public final class AppConstants {
}
