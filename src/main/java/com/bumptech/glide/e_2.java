package com.bumptech.glide;

/**
 * The Glide builder that the legacy registrars in app.glide.registry are handed.
 */
public class e_2 {
}
