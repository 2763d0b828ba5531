/*
 * Prints the exception's stack trace and passes nothing to show.
 */
package com.easy.money.ac.vm

private fun AcTaskVm.vpToFirstError(e: Exception) = e.printStackTrace()
