/*
 * An abstract AppCompatActivity base with no members, so subclasses supply all of its behaviour.
 */
package de.taltenex.activities

import androidx.appcompat.app.AppCompatActivity

abstract class MainActivity : AppCompatActivity()
