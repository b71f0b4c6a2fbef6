package com.braneria.takesingle.ui.new_publish

/**
 * The post being filled in across the publishing steps; MarriageSeekActivity holds the one instance the steps share.
 */
class MarriageSeekEntity
