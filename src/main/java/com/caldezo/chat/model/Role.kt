/*
 * Mutable holder for a role and its title, both nullable strings.
 */
package com.caldezo.chat.model

data class Role(var role: String? = null,
                var roleTitle: String? = null)
