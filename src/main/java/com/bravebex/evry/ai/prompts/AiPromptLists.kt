/*
 * Builds the fixed lists of prompt options for the AI prompt picker, each pairing a title string
 * resource with a prompt text resource. The summary, super-summary and search lists hold titles
 * only, so each entry gets 0 as its prompt resource. The ticket list pairs each title with its own
 * prompt text. PromptGroup uses these lists as its defaults. Each list is built once, when the
 * file's top-level properties are initialised, and keeps the order written here.
 */
package com.bravebex.evry.ai.prompts

import com.bravebex.evry.StringResourceIds.*

// A promptRes of 0 means the option has no separate prompt text
val summaryPrompts: List<AiPromptOption> = listOf(
    flat_ai_summary_prompt_1,
    flat_ai_summary_prompt_2,
    flat_ai_summary_prompt_3,
    flat_ai_summary_prompt_4,
    flat_ai_summary_prompt_5,
).map { AiPromptOption(it, 0) }

/**
 * This list is private to this file. It holds four title-only options with the same shape as
 * summaryPrompts.
 */
private val superSummaryPrompts: List<AiPromptOption>  = listOf(
    flat_super_summary_prompt_1,
    flat_super_summary_prompt_2,
    flat_super_summary_prompt_3,
    flat_super_summary_prompt_4,
).map { AiPromptOption(it, 0) }

/**
 * mapOf keeps insertion order, so the resulting list holds the seven title and prompt pairs in the
 * order written. A repeated title key would leave a single entry holding the last prompt given for
 * it.
 */
val ticketPrompts: List<AiPromptOption> = mapOf(
    flat_ticket_prompt_1 to flat_ticket_prompt_1_prompt,
    flat_ticket_prompt_2 to flat_ticket_prompt_2_prompt,
    flat_ticket_prompt_3 to flat_ticket_prompt_3_prompt,
    flat_ticket_prompt_4 to flat_ticket_prompt_4_prompt,
    flat_ticket_prompt_5 to flat_ticket_prompt_5_prompt,
    flat_ticket_prompt_6 to flat_ticket_prompt_6_prompt,
    flat_ticket_prompt_7 to flat_ticket_prompt_7_prompt,
).map { AiPromptOption(it.key, it.value) }

/**
 * There are one hundred title-only options in numeric order, so index i holds
 * flat_ai_search_prompt_(i+1); for example, index 0 holds prompt_1 and index 99 holds prompt_100.
 */
val searchPrompts: List<AiPromptOption> = listOf(
    flat_ai_search_prompt_1,
    flat_ai_search_prompt_2,
    flat_ai_search_prompt_3,
    flat_ai_search_prompt_4,
    flat_ai_search_prompt_5,
    flat_ai_search_prompt_6,
    flat_ai_search_prompt_7,
    flat_ai_search_prompt_8,
    flat_ai_search_prompt_9,
    flat_ai_search_prompt_10,
    flat_ai_search_prompt_11,
    flat_ai_search_prompt_12,
    flat_ai_search_prompt_13,
    flat_ai_search_prompt_14,
    flat_ai_search_prompt_15,
    flat_ai_search_prompt_16,
    flat_ai_search_prompt_17,
    flat_ai_search_prompt_18,
    flat_ai_search_prompt_19,
    flat_ai_search_prompt_20,
    flat_ai_search_prompt_21,
    flat_ai_search_prompt_22,
    flat_ai_search_prompt_23,
    flat_ai_search_prompt_24,
    flat_ai_search_prompt_25,
    flat_ai_search_prompt_26,
    flat_ai_search_prompt_27,
    flat_ai_search_prompt_28,
    flat_ai_search_prompt_29,
    flat_ai_search_prompt_30,
    flat_ai_search_prompt_31,
    flat_ai_search_prompt_32,
    flat_ai_search_prompt_33,
    flat_ai_search_prompt_34,
    flat_ai_search_prompt_35,
    flat_ai_search_prompt_36,
    flat_ai_search_prompt_37,
    flat_ai_search_prompt_38,
    flat_ai_search_prompt_39,
    flat_ai_search_prompt_40,
    flat_ai_search_prompt_41,
    flat_ai_search_prompt_42,
    flat_ai_search_prompt_43,
    flat_ai_search_prompt_44,
    flat_ai_search_prompt_45,
    flat_ai_search_prompt_46,
    flat_ai_search_prompt_47,
    flat_ai_search_prompt_48,
    flat_ai_search_prompt_49,
    flat_ai_search_prompt_50,
    flat_ai_search_prompt_51,
    flat_ai_search_prompt_52,
    flat_ai_search_prompt_53,
    flat_ai_search_prompt_54,
    flat_ai_search_prompt_55,
    flat_ai_search_prompt_56,
    flat_ai_search_prompt_57,
    flat_ai_search_prompt_58,
    flat_ai_search_prompt_59,
    flat_ai_search_prompt_60,
    flat_ai_search_prompt_61,
    flat_ai_search_prompt_62,
    flat_ai_search_prompt_63,
    flat_ai_search_prompt_64,
    flat_ai_search_prompt_65,
    flat_ai_search_prompt_66,
    flat_ai_search_prompt_67,
    flat_ai_search_prompt_68,
    flat_ai_search_prompt_69,
    flat_ai_search_prompt_70,
    flat_ai_search_prompt_71,
    flat_ai_search_prompt_72,
    flat_ai_search_prompt_73,
    flat_ai_search_prompt_74,
    flat_ai_search_prompt_75,
    flat_ai_search_prompt_76,
    flat_ai_search_prompt_77,
    flat_ai_search_prompt_78,
    flat_ai_search_prompt_79,
    flat_ai_search_prompt_80,
    flat_ai_search_prompt_81,
    flat_ai_search_prompt_82,
    flat_ai_search_prompt_83,
    flat_ai_search_prompt_84,
    flat_ai_search_prompt_85,
    flat_ai_search_prompt_86,
    flat_ai_search_prompt_87,
    flat_ai_search_prompt_88,
    flat_ai_search_prompt_89,
    flat_ai_search_prompt_90,
    flat_ai_search_prompt_91,
    flat_ai_search_prompt_92,
    flat_ai_search_prompt_93,
    flat_ai_search_prompt_94,
    flat_ai_search_prompt_95,
    flat_ai_search_prompt_96,
    flat_ai_search_prompt_97,
    flat_ai_search_prompt_98,
    flat_ai_search_prompt_99,
    flat_ai_search_prompt_100,
).map { AiPromptOption(it, 0) }
