/** Stand-in for the image library's transition options: only passed around here. */
package com.a.a;

public class m<A, B> {
}
