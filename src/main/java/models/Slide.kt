package models

/** One picture of MainActivity's slide show. */
class Slide(@JvmField val image: Int)
