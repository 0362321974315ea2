/** Stand-in for the image library's app-module base: nothing to configure. */
package com.a.a.e;

public class a_2 {
}
