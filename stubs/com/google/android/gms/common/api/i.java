/* Stand-in for Play services' Result, in the short form the games and config code use. */
package com.google.android.gms.common.api;

public interface i {
}
