/*
 * Dialog screen that builds the prompt selection fragment from a result code and an assistant id.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.ai.prompts.SelectPromptFragment

class SelectPromptScreen(resultCode: String, assistantId: String) : DialogScreen("SelectPromptFragment", { SelectPromptFragment.newInstance(resultCode, assistantId) })
