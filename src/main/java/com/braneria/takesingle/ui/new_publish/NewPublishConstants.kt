/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.braneria.takesingle.ui.new_publish

class NewPublishConstants
