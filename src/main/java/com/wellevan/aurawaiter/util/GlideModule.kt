/*
 * Registers the app-level Glide module so that Glide's annotation processor generates the app's
 * Glide API.
 */
package com.wellevan.aurawaiter.util

import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule()
