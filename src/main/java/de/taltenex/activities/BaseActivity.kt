package de.taltenex.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * Common base of the app's own activities outside the tab shell.
 */
abstract class BaseActivity : AppCompatActivity()
