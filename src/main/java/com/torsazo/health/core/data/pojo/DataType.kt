package com.torsazo.health.core.data.pojo

/** The kinds of daily activity values a card reads. */
enum class DataType {
    Step, Calorie, Distance, Active, Exercise
}
