/*
 * Holds one global application Context.
 */
package appcontext

import android.content.Context

/**
 * Reading it before it is assigned throws UninitializedPropertyAccessException.
 */
lateinit var mainApplicationContext: Context
