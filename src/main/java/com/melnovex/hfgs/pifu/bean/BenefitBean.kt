/*
 * Holds a list of image strings.
 */
package com.melnovex.hfgs.pifu.bean

data class BenefitBean(var image:List<String>)
