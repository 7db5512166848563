/*
 * Declares an empty final subclass of com.bumptech.glide.e.a_2 with no members.
 */
package com.calmelix.kapwing.adapter;

public final class GalleryModule extends com.bumptech.glide.e.a_2 {}
