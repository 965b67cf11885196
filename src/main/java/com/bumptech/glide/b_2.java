package com.bumptech.glide;

/**
 * The Glide instance that the registrars in app.glide.registry are handed.
 */
public class b_2 {
}
